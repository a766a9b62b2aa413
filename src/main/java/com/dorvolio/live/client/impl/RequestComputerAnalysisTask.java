/*
 * Requests computer analysis of a game id through the client's system user, and is skipped when no
 * system user exists.
 */
package com.dorvolio.live.client.impl;

class RequestComputerAnalysisTask extends LiveChessClientImpl.GenericEntityTask<Long> {
    final LiveChessClientImpl client;
    final Long gameId;

    RequestComputerAnalysisTask(LiveChessClientImpl client, String taskName, Long entity, Long gameId) {
        // Binds the base task to client as its enclosing instance.
        client.super(taskName, entity);
        this.client = client;
        this.gameId = gameId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.requestComputerAnalysis(gameId);
        }
    }
}
