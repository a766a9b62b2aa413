/*
 * Requests game state by numeric id and forwards the two Boolean flags unchanged to
 * queryGameStateById. No request is made without a system user.
 */
package com.dorvolio.live.client.impl;

class QueryGameStateByIdTask extends LiveChessClientImpl.GenericEntityTask<Long> {
    final LiveChessClientImpl client;
    final Long gameId;
    final Boolean first;
    final Boolean second;

    QueryGameStateByIdTask(LiveChessClientImpl client, String taskName, Long entity, Long gameId, Boolean first, Boolean second) {
        // Only gameId, not entity, is sent in execute.
        client.super(taskName, entity);
        this.client = client;
        this.gameId = gameId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.queryGameStateById(gameId, first, second);
        }
    }
}
