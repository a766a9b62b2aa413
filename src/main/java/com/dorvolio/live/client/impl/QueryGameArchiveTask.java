/*
 * Asks the client's system user for the archive of the given game id; with no system user, the
 * request is dropped.
 */
package com.dorvolio.live.client.impl;

class QueryGameArchiveTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final String gameId;

    QueryGameArchiveTask(LiveChessClientImpl client, String taskName, String entity, String gameId) {
        // Makes client the enclosing instance of the base.
        client.super(taskName, entity);
        this.client = client;
        this.gameId = gameId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.queryGameArchive(gameId);
        }
    }
}
