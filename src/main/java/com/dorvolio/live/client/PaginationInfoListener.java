package com.dorvolio.live.client;

/**
 * Receiver of pagination information for a subscription.
 */
public interface PaginationInfoListener {
    /**
     * Called with the subscription that the pagination info belongs to.
     */
    void onPaginationInfo(SubscriptionId subscription, PaginationInfo pagination);
}
