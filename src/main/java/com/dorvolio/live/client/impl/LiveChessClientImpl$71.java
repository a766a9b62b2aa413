/*
 * Defers a board-state query keyed by a numeric board id, with a Long dependency; execute passes
 * the id and both include flags to queryExamineBoardStateById, skipping the call when systemUser
 * is null. The flags are boxed Booleans forwarded as they are, nulls included.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$71
        extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final Long boardId;
    final Boolean includeHeaders;
    final Boolean includeCurrent;

    LiveChessClientImpl$71(LiveChessClientImpl client, String function,
                           Long dependency, Long boardId, Boolean includeHeaders, Boolean includeCurrent) {
        client.super(function, dependency);
        this.client = client;
        this.boardId = boardId;
        this.includeHeaders = includeHeaders;
        this.includeCurrent = includeCurrent;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.queryExamineBoardStateById(this.boardId, this.includeHeaders, this.includeCurrent);
        }
    }
}
