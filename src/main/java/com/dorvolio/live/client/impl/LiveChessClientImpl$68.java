/*
 * Defers withdrawing an examine invitation: execute passes the stored board and username to
 * cancelExamineInvite. The call is silently skipped when the client's systemUser is null at the
 * moment the task runs.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$68
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String username;

    LiveChessClientImpl$68(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String username) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.username = username;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.cancelExamineInvite(this.board, this.username);
        }
    }
}
