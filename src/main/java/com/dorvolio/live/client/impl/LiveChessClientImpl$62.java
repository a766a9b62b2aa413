/*
 * Defers an examine-moves request on a board as a task with a board dependency; execute hands the
 * stored board, move string and move index to the client's system user. The call is skipped while
 * systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$62
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String moves;
    final Integer moveIndex;

    LiveChessClientImpl$62(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String moves, Integer moveIndex) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.moves = moves;
        this.moveIndex = moveIndex;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineMoves(this.board, this.moves, this.moveIndex);
        }
    }
}
