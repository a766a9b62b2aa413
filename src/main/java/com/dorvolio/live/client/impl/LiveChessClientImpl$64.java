/*
 * Defers an arrow-drawing action on an examined board; execute hands board, arrows string and
 * color string to examineArrowsAction, and does nothing while systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$64
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final String arrows;
    final String color;

    LiveChessClientImpl$64(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, String arrows, String color) {
        // Qualified superclass constructor call: the base task is an inner class of
        // LiveChessClientImpl, so it needs this enclosing instance.
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.arrows = arrows;
        this.color = color;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.examineArrowsAction(this.board, this.arrows, this.color);
        }
    }
}
