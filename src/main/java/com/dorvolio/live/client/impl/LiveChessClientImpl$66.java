/*
 * Calls the same examineRole method as the role-setting task, but always with a null role, so only
 * the board and username vary. Nothing is sent while systemUser is null when the task runs.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$66
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String username;

    LiveChessClientImpl$66(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String username) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.username = username;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineRole(this.board, this.username, null);
        }
    }
}
