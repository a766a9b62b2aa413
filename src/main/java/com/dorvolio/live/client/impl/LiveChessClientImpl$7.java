/*
 * Subscribe task for the game list: onSchedule opens an integer-parameter subscription on the
 * Games channel, ordered and capped by the caller's orderBy and limit. It stores the returned id
 * in the inherited subscriptionId, then installs the game list listener.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.GameListListener;
import com.dorvolio.live.client.LiveChessClient;

class LiveChessClientImpl$7 extends LiveChessClientImpl.GenericSubscribeTask {

    final LiveChessClientImpl client;
    final LiveChessClient.GameListOrderBy orderBy;
    final int limit;
    final GameListListener listener;

    LiveChessClientImpl$7(LiveChessClientImpl client, String function,
                          LiveChessClient.GameListOrderBy orderBy, int limit,
                          GameListListener listener) {
        client.super(function);
        this.client = client;
        this.orderBy = orderBy;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            // If systemUser is null, subscriptionId keeps whatever value the base class gave it
            // and no listener is set.
            subscriptionId = client.systemUser.createIntegerSubscription(ChannelDefinition.Games, LiveChessClientImpl.gameListOrderBy.convert(this.orderBy), this.limit);
            client.systemUser.setGameListListener(this.listener);
        }
    }
}
