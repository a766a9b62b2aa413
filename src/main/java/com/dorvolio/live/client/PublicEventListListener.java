/*
 * Receives a public event list subscription: the full list with a count, single additions and
 * updates, and the pagination info inherited from PaginationInfoListener.
 */
package com.dorvolio.live.client;

import java.util.Collection;

public interface PublicEventListListener extends PaginationInfoListener {

    void onEventAdded(SubscriptionId subscription, PublicEvent event);
    void onEventUpdated(SubscriptionId subscription, PublicEvent event);
    void onEventList(SubscriptionId subscription, Collection<PublicEvent> events, Integer eventCount);

}
