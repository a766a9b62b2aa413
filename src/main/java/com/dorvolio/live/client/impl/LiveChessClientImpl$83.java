/*
 * Subscribe task for the public event list: onSchedule converts the caller's orderBy through the
 * static publicEventListOrderBy converter and opens an integer subscription on the Events channel,
 * limited to limit entries. It keeps the returned id in the inherited subscriptionId.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.PublicEventListListener;

class LiveChessClientImpl$83 extends LiveChessClientImpl.GenericSubscribeTask {

    final LiveChessClientImpl client;
    final LiveChessClient.PublicEventListOrderBy orderBy;
    final int limit;
    final PublicEventListListener listener;

    LiveChessClientImpl$83(LiveChessClientImpl client, String function,
                           LiveChessClient.PublicEventListOrderBy orderBy, int limit,
                           PublicEventListListener listener) {
        client.super(function);
        this.client = client;
        this.orderBy = orderBy;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            // The listener is installed only after the subscription call returns; with a null
            // systemUser neither happens and subscriptionId is left as the base class set it.
            subscriptionId = client.systemUser.createIntegerSubscription(ChannelDefinition.Events,
                    LiveChessClientImpl.publicEventListOrderBy.convert(this.orderBy), this.limit);
            client.systemUser.setPublicEventListListener(this.listener);
        }
    }
}
