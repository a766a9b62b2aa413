/*
 * Defers a board-state query for a board object and picks the query form by the board's runtime
 * type. An ExamineBoardImpl goes to queryExamineBoardState with both its id and the object; any
 * other implementation goes to queryExamineBoardStateById with the id only.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

import java.util.Objects;

class LiveChessClientImpl$72
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final Boolean includeHeaders;
    final Boolean includeCurrent;

    LiveChessClientImpl$72(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, Boolean includeHeaders, Boolean includeCurrent) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.includeHeaders = includeHeaders;
        this.includeCurrent = includeCurrent;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // A null board throws NullPointerException with this message, but only when systemUser
            // is set; with no system user the null passes unnoticed.
            ExamineBoard eb = Objects.requireNonNull(board, "ExamineBoard must not be null");

            if (eb instanceof ExamineBoardImpl) {
                // board and eb are the same reference, so the instanceof test above guarantees
                // this cast succeeds.
                client.systemUser.queryExamineBoardState(eb.getId(), (ExamineBoardImpl) board, this.includeHeaders, this.includeCurrent);
            } else {
                client.systemUser.queryExamineBoardStateById(eb.getId(), this.includeHeaders, this.includeCurrent);
            }
        }
    }
}
