/*
 * Sends a move for the client's system user after validating it. onSchedule logs the request and
 * requires a system user whose name passes the game's hasAttribute check. It then requires
 * game.hasIntegerAttribute(move) to be true. Failures surface as IllegalStateException or
 * IllegalArgumentException. handleException turns any exception it receives into an
 * IllegalArgumentException, and execute passes move, period and toggled to makeMove.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;
import com.dorvolio.live.util.LogDebug;
import com.dorvolio.live.util.Period;

class MakeMoveTask extends LiveChessClientImpl.GenericEntityTask<Game> {
    final LiveChessClientImpl client;
    final Game game;
    final String move;
    final Period period;
    final Boolean toggled;

    MakeMoveTask(LiveChessClientImpl client, String taskName, Game entity, Game game, String move, Period period, Boolean toggled) {
        client.super(taskName, entity);
        this.client = client;
        this.game = game;
        this.move = move;
        this.period = period;
        this.toggled = toggled;
    }

    @Override
    public void handleException(Exception e) {
        if (e instanceof IllegalArgumentException) {
            throw (IllegalArgumentException) e;
        } else {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onSchedule() {
        LogDebug.debug("LCCI: Making move: user=" + (client.systemUser != null ? client.systemUser.getUsername() : null) + ", gameId=" + game.getId() +
                ", move=" + move + ", period=" + period + ", toggled=" + toggled);
        if ((client.systemUser == null) || !game.hasAttribute(client.systemUser.getUsername()))
            throw new IllegalStateException("Not a player: user=" + (client.systemUser != null ? client.systemUser.getUsername() : null) + ", gameId=" + game.getId() +
                    ", whitePlayer=" + game.getInitiator().getName2() + ", blackPlayer=" + game.getBlackPlayer().getName2() + ", moveCount=" + game.getMoveCount() +
                    ", move=" + move + ", moves=" + game.getSanMoves());

        // If hasIntegerAttribute throws, valid stays false and the exception is kept to chain as
        // the cause of the illegal-move error.
        Exception exception = null;
        boolean valid = false;
        try {
            valid = game.hasIntegerAttribute(move);
        } catch (Exception e) {
            exception = e;
        }
        if (!valid) {
            // systemUser is used without a null guard because the player check above has already
            // thrown when it was null.
            String msg = "Illegal move: user=" + client.systemUser.getUsername() + ", gameId=" + game.getId() +
                    ", whitePlayer=" + game.getInitiator().getName2() + ", blackPlayer=" + game.getBlackPlayer().getName2() + ", moveCount=" + game.getMoveCount() +
                    ", move=" + move + ", moves=" + game.getSanMoves();
            if (exception != null)
                throw new IllegalArgumentException(msg, exception);

            throw new IllegalArgumentException(msg);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.makeMove((GameImpl) game, move, period, toggled);
        }
    }
}
