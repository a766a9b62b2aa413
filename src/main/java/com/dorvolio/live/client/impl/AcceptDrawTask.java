/*
 * Accepts a draw offer in a game for the client's system user. onSchedule throws
 * IllegalStateException unless a system user exists and the game's hasAttribute check on that
 * user's name passes. execute then passes the game and message to acceptDraw.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;

class AcceptDrawTask extends LiveChessClientImpl.GenericEntityTask<Game> {
    final LiveChessClientImpl client;
    final Game game;
    final String message;

    AcceptDrawTask(LiveChessClientImpl client, String taskName, Game entity, Game game, String message) {
        // Qualified superclass constructor call that makes client the enclosing instance of the
        // inner task base.
        client.super(taskName, entity);
        this.client = client;
        this.game = game;
        this.message = message;
    }

    @Override
    public void onSchedule() {
        if ((client.systemUser == null) || !game.hasAttribute(client.systemUser.getUsername()))
            throw new IllegalStateException("Not a player: user=" + (client.systemUser != null ? client.systemUser.getUsername() : null) + ", gameId=" + game.getId() +
                    ", whitePlayer=" + game.getInitiator().getName2() + ", blackPlayer=" + game.getBlackPlayer().getName2() + ", moveCount=" + game.getMoveCount());
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // game must be a GameImpl, or this cast throws ClassCastException.
            client.systemUser.acceptDraw((GameImpl) game, message);
        }
    }
}
