/*
 * Keeps a white and a black GameClock for one game and updates both together under this object's
 * lock. A locally sent move restarts both clocks from their last server values. A server message
 * restarts them from the reported clocks, through updateFromServer when it came through a proxy
 * and through updateOnMove otherwise. In every update only the side to move runs, and only while
 * the game is InProgress. Readers get both values as a list, white first.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.common.game.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the clocks of both players of a game.
 *
 */
public class ClockManager {

    /**
     * Every read of the game's state goes through this reference, so status and move count are
     * read when an update runs.
     */
    private final LiveGame game;
    private final GameClock whiteClock;
    private final GameClock blackClock;

    public ClockManager(LiveGame game, String baseClockClass) {
        // Both clocks share the same base clock class; the boolean tells each clock whether it is
        // white.
        this.game = game;
        whiteClock = new GameClock(game, true, baseClockClass);
        blackClock = new GameClock(game, false, baseClockClass);
    }

    /**
     * Player index 0 adjusts white; every other index adjusts black.
     */
    public synchronized void adjustClock(String clockName, long adjustTime) {
        if (game.getPlayerIndex(clockName) == 0) {
            whiteClock.adjust(adjustTime);
        } else {
            blackClock.adjust(adjustTime);
        }
    }

    /**
     * Returns a fresh list with white at index 0 and black at index 1. Both values are read under
     * the lock, so no update lands between the two reads.
     */
    public synchronized List<Long> getActualClockValues() {
        List<Long> clockValues = new ArrayList<Long>();
        clockValues.add(whiteClock.getValue());
        clockValues.add(blackClock.getValue());
        return clockValues;
    }

    /**
     * Same layout as getActualClockValues, white first, but using each clock's millisecond value.
     */
    public synchronized List<Long> getActualClockValuesMs() {
        List<Long> clockValues = new ArrayList<Long>();
        clockValues.add(whiteClock.getValueMs());
        clockValues.add(blackClock.getValueMs());
        return clockValues;
    }

    public LiveGame getGame() {
        return game;
    }

    /**
     * White first; these are the last server-reported values, not the locally running ones.
     */
    public synchronized List<Long> getServerClockValues() {
        List<Long> clockValues = new ArrayList<Long>();
        clockValues.add(whiteClock.getServerValue());
        clockValues.add(blackClock.getServerValue());
        return clockValues;
    }

    @Override
    public synchronized String toString() {
        StringBuilder clockState = new StringBuilder("Game Clock Info: gameId=" + game.getGameId())
                .append(":\n  White: player=").append(game.getWhitePlayer().getUsername()).append(", clock=").
                        append(whiteClock)
                .append("\n  Black: player=").append(game.getBlackPlayer().getUsername()).append(", clock=").
                        append(blackClock);
        return clockState.toString();
    }

    /**
     * Even move count means white is to move, odd means black. For example, after 3 moves, 3 % 2
     * == 1 gives side 1, so black runs and white stops. Neither clock runs unless the status is
     * InProgress, so a finished game freezes both.
     */
    public synchronized void updateOnMoveSent() {
        // restart both clocks from the server values, running only for the side to move
        int side = game.getMoveCount() % 2 == 1 ? 1 : 0;
        boolean whiteRunning = game.getStatus() == GameState.InProgress && side == 0;
        boolean blackRunning = game.getStatus() == GameState.InProgress && side != 0;
        whiteClock.updateOnMove(whiteClock.getServerValue(), whiteRunning);
        blackClock.updateOnMove(blackClock.getServerValue(), blackRunning);
    }

    /**
     * Uses the move count and status carried in gameDetails, not the game's own. clocks must hold
     * at least two entries, white at 0 and black at 1.
     */
    public synchronized void updateOnServerMessage(GameDetails gameDetails, boolean fromProxy) {
        // update local values on move
        int side = gameDetails.moveCount % 2 == 1 ? 1 : 0;
        GameState gameStatus = gameDetails.gameStatus;
        boolean whiteRunning = gameStatus == GameState.InProgress && side == 0;
        boolean blackRunning = gameStatus == GameState.InProgress && side != 0;
        long whiteClockValue = gameDetails.clocks.get(0);
        long blackClockValue = gameDetails.clocks.get(1);
        // Proxy messages take the updateFromServer path; direct ones take the same updateOnMove
        // path used after a local move.
        if (fromProxy) {
            whiteClock.updateFromServer(whiteClockValue, whiteRunning);
            blackClock.updateFromServer(blackClockValue, blackRunning);
        } else {
            whiteClock.updateOnMove(whiteClockValue, whiteRunning);
            blackClock.updateOnMove(blackClockValue, blackRunning);
        }
    }
}
