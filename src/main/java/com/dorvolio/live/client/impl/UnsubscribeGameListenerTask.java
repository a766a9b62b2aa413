/*
 * onSchedule sets the given game listener on the client's system user, and execute passes the game
 * id to observeGame. Both steps require a system user.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.GameListener;

class UnsubscribeGameListenerTask extends LiveChessClientImpl.GenericEntityTask<Long> {
    final LiveChessClientImpl client;
    final GameListener gameListener;
    final Long gameId;

    UnsubscribeGameListenerTask(LiveChessClientImpl client, String taskName, Long entity, GameListener gameListener, Long gameId) {
        // Makes client the enclosing instance of GenericEntityTask.
        client.super(taskName, entity);
        this.client = client;
        this.gameListener = gameListener;
        this.gameId = gameId;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            // Replaces whatever game listener the system user held before.
            client.systemUser.setGameListener(gameListener);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.observeGame(gameId);
        }
    }
}
