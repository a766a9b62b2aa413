/*
 * Resigns a game for the client's system user. onSchedule throws IllegalStateException unless a
 * system user exists and the game's hasAttribute check on that user's name passes. execute then
 * passes the game and message to resign.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;

class ResignTask extends LiveChessClientImpl.GenericEntityTask<Game> {
    final LiveChessClientImpl client;
    final Game game;
    final String message;

    ResignTask(LiveChessClientImpl client, String taskName, Game entity, Game game, String message) {
        client.super(taskName, entity);
        this.client = client;
        this.game = game;
        this.message = message;
    }

    @Override
    public void onSchedule() {
        // The username in the message is null-guarded because this branch is also taken when
        // systemUser is null.
        if ((client.systemUser == null) || !game.hasAttribute(client.systemUser.getUsername()))
            throw new IllegalStateException("Not a player: user=" + (client.systemUser != null ? client.systemUser.getUsername() : null) + ", gameId=" + game.getId() +
                    ", whitePlayer=" + game.getInitiator().getName2() + ", blackPlayer=" + game.getBlackPlayer().getName2() + ", moveCount=" + game.getMoveCount());
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // Requires game to be a GameImpl, or the cast throws ClassCastException.
            client.systemUser.resign((GameImpl) game, message);
        }
    }
}
