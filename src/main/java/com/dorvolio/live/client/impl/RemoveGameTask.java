/*
 * Has the client's system user remove the given game. Unlike the move and draw tasks, the Game is
 * passed without a GameImpl cast and without a player check.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;

class RemoveGameTask extends LiveChessClientImpl.GenericEntityTask<Game> {
    final LiveChessClientImpl client;
    final Game game;

    RemoveGameTask(LiveChessClientImpl client, String taskName, Game entity, Game game) {
        client.super(taskName, entity);
        this.client = client;
        this.game = game;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.removeGame(game);
        }
    }
}
