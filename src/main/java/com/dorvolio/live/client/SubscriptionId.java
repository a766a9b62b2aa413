package com.dorvolio.live.client;

/**
 * Identification of the subscription.
 *
 */
public interface SubscriptionId {
    /**
     * Carries both a number and a string id for the subscription.
     */
    Integer getSubscriptionNumber();
    String getId();
}
