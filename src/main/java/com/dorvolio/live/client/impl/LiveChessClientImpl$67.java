/*
 * Defers an examine invitation: execute hands the stored board and username to examineInvite on
 * the system user when the task runs. The call is silently skipped if systemUser is null at that
 * time.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$67
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String username;

    LiveChessClientImpl$67(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String username) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.username = username;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineInvite(this.board, this.username);
        }
    }
}
