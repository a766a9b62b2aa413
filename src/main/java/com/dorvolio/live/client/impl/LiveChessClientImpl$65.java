/*
 * Defers assigning an examine role to a user on a board; execute passes board, username and
 * ExamineRole to examineRole on the system user, and skips the call when systemUser is null. The
 * role is forwarded without any check, so a null role reaches examineRole as null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineRole;

class LiveChessClientImpl$65
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String username;
    final ExamineRole role;

    LiveChessClientImpl$65(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String username, ExamineRole role) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.username = username;
        this.role = role;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineRole(this.board, this.username, this.role);
        }
    }
}
