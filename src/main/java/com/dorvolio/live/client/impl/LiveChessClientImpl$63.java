/*
 * Defers a square-marking action on an examined board as a task with a board dependency; execute
 * passes the stored board, squares string and color string to examineSquaresAction. Nothing is
 * sent while systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$63
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String squares;
    final String color;

    LiveChessClientImpl$63(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String squares, String color) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.squares = squares;
        this.color = color;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineSquaresAction(this.board, this.squares, this.color);
        }
    }
}
