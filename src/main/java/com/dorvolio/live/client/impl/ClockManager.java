/*
 * Keeps the white and black clocks of one game, as seen by one viewer, and feeds them game state.
 * Each method that touches the clocks is synchronized on the manager, so both clocks are read or
 * updated together. Lists come back white first, then black. Times are in tenths of a second,
 * except in getRemainingMillis.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal implementation class.
 * <p/>
 * Clock manager.
 * Keeps the white and black clocks of a game.
 */

public class ClockManager {

    private final GameImpl game;

    private final ClockImpl whiteClock;

    private final ClockImpl blackClock;


    public ClockManager(GameImpl game, String who) {
        this.game = game;
        whiteClock = new ClockImpl(game, true, who);
        blackClock = new ClockImpl(game, false, who);
    }

    public synchronized void setTimeForPlayer(String who, long time) {
        // Index 0 selects white; every other returned index selects black.
        if (game.getPlayerIndex(who) == 0) {
            whiteClock.restartWithTime(time);
        } else {
            blackClock.restartWithTime(time);
        }
    }

    public synchronized List<Long> getRemainingTimes() {
        List<Long> result = new ArrayList<Long>();
        result.add(whiteClock.getRemainingTime());
        result.add(blackClock.getRemainingTime());
        return result;
    }

    public synchronized List<Long> getRemainingMillis() {
        List<Long> result = new ArrayList<Long>();
        result.add(whiteClock.getRemainingMillis());
        result.add(blackClock.getRemainingMillis());
        return result;
    }

    /**
     * Not synchronized; the game field is final.
     */
    public GameImpl getGame() {
        return game;
    }

    public synchronized List<Long> getBaseTimes() {
        List<Long> result = new ArrayList<Long>();
        result.add(whiteClock.getBaseTime());
        result.add(blackClock.getBaseTime());
        return result;
    }

    public synchronized void updateRunningState() {
        // An odd move count means black is to move, so after 3 moves black's clock runs and
        // white's stops. Neither runs unless the game is InProgress.
        boolean isBlackMove = game.getMoveCount().intValue() % 2 == 1;
        boolean whiteRunning = (game.getStatus() == Game.GameStatus.InProgress) && !isBlackMove;
        boolean blackRunning = (game.getStatus() == Game.GameStatus.InProgress) && isBlackMove;
        // Each clock gets its own current base time back, so only its running state changes.
        whiteClock.updateClock(whiteRunning, whiteClock.getBaseTime());
        blackClock.updateClock(blackRunning, blackClock.getBaseTime());
    }

    public synchronized void applyGameState(GameState state, boolean defaultClocks) {
        boolean isBlackMove = state.moveCount.intValue() % 2 == 1;
        boolean runWhite = (state.status == Game.GameStatus.InProgress) && !isBlackMove;
        boolean runBlack = (state.status == Game.GameStatus.InProgress) && isBlackMove;

        // clockTimes must hold white's time at index 0 and black's at index 1.
        long time1 = state.clockTimes.get(0);
        long time2 = state.clockTimes.get(1);

        // With defaultClocks both clocks are reset outright, dropping any delay; otherwise
        // updateClock compares the new times with the local estimate.
        if (defaultClocks) {
            whiteClock.reset(runWhite, time1);
            blackClock.reset(runBlack, time2);
        } else {
            whiteClock.updateClock(runWhite, time1);
            blackClock.updateClock(runBlack, time2);
        }
    }

    @Override
    public synchronized String toString() {
        return new StringBuilder("Game Clock Info: gameId=" + game.getId())
                .append(':')
                .append("\n  White: player=").append(game.getInitiator().getUsername())
                .append(", clock=").append(whiteClock)
                .append("\n  Black: player=").append(game.getBlackPlayer().getUsername())
                .append(", clock=").append(blackClock)
                .toString();
    }
}
