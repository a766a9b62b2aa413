/*
 * Requests the state of a game and chooses which call to make from the game's runtime type.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;

import java.util.Objects;

class QueryGameStateTask extends LiveChessClientImpl.GenericEntityTask<Game> {
    final LiveChessClientImpl client;
    final Game game;
    final Boolean first;
    final Boolean second;

    QueryGameStateTask(LiveChessClientImpl client, String taskName, Game entity, Game game, Boolean first, Boolean second) {
        client.super(taskName, entity);
        this.client = client;
        this.game = game;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // Checked only once a system user exists; with none, a null game passes without error.
            Objects.requireNonNull(game, "Game must not be null");
            // A GameImpl is passed along with its id to queryGameState; any other Game is queried
            // by its id alone.
            if (game instanceof GameImpl)
                client.systemUser.queryGameState(game.getId(), (GameImpl) game, first, second);
            else
                client.systemUser.queryGameStateById(game.getId(), first, second);
        }
    }
}
