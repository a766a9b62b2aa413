/*
 * Passes the game id to the system user's unobserveGame, and does nothing when the client has no
 * system user.
 */
package com.dorvolio.live.client.impl;

class UnsubscribeGameIdTask extends LiveChessClientImpl.GenericEntityTask<Long> {
    final LiveChessClientImpl client;
    final Long gameId;

    UnsubscribeGameIdTask(LiveChessClientImpl client, String taskName, Long entity, Long gameId) {
        // Binds the base task to client as its enclosing instance.
        client.super(taskName, entity);
        this.client = client;
        this.gameId = gameId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.unobserveGame(gameId);
        }
    }
}
