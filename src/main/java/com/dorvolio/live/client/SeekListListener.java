/*
 * Receives a seek list subscription as the full list with a count, then single additions and
 * removals, plus the inherited pagination info.
 */
package com.dorvolio.live.client;

import java.util.Collection;

/**
 * Receiver of events from seek list subscription
 *
 */
public interface SeekListListener extends PaginationInfoListener {
    void onSeekList(SubscriptionId subscription, Collection<Challenge> seek, Integer eventCount);
    /**
     * A removal carries only the seek id, while an addition carries the whole Challenge.
     */
    void onSeekRemoved(SubscriptionId subscription, Long seekId);
    void onSeekAdded(SubscriptionId subscription, Challenge seek);
}
