/*
 * Subscribe task for the examine-board list: onSchedule converts the caller's orderBy through the
 * static examineBoardListOrderBy converter and opens an integer subscription on the ExamineBoards
 * channel, capped at limit. It keeps the returned id in the inherited subscriptionId.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoardListListener;
import com.dorvolio.live.client.LiveChessClient;

class LiveChessClientImpl$73 extends LiveChessClientImpl.GenericSubscribeTask {

    final LiveChessClientImpl client;
    final LiveChessClient.ExamineBoardListOrderBy orderBy;
    final int limit;
    final ExamineBoardListListener listener;

    LiveChessClientImpl$73(LiveChessClientImpl client, String function,
                           LiveChessClient.ExamineBoardListOrderBy orderBy, int limit,
                           ExamineBoardListListener listener) {
        client.super(function);
        this.client = client;
        this.orderBy = orderBy;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            // The subscription is created before the listener is set, and both steps are skipped
            // together when systemUser is null.
            subscriptionId = client.systemUser.createIntegerSubscription(ChannelDefinition.ExamineBoards,
                    LiveChessClientImpl.examineBoardListOrderBy.convert(this.orderBy), this.limit);

            client.systemUser.setExamineBoardListListener(this.listener);
        }
    }
}
