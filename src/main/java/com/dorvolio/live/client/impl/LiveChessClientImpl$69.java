/*
 * Defers an examine RSVP for the stored board with the answer fixed to true; execute forwards it
 * to examineRsvp and is a no-op when systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$69
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;

    LiveChessClientImpl$69(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineRsvp(this.board, true);
        }
    }
}
