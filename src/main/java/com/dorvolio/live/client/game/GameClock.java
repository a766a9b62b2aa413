package com.dorvolio.live.client.game;

import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.util.TickClock;

/**
 * One player's clock in a live game, in tenths of a second as the server counts. It holds the value the
 * server last gave and, while running, counts it down by the time elapsed since then.
 */
final class GameClock {

    private final boolean white;
    private long serverValue;
    private long value;
    private long updateTime;
    private boolean running;

    GameClock(LiveGame game, boolean white, String baseClockClass) {
        this.white = white;
        GameTimeConfig timeConfig = game.getGameTimeConfig();
        long baseTime = timeConfig != null && timeConfig.getBaseTime() != null ? timeConfig.getBaseTime() : 0L;
        serverValue = baseTime;
        value = baseTime;
        updateTime = TickClock.getElapsedTime();
    }

    /** Sets the clock to the value an adjustment resulted in. */
    void adjust(long adjustedValue) {
        value = adjustedValue;
        serverValue = adjustedValue;
        updateTime = TickClock.getElapsedTime();
    }

    void updateOnMove(long newServerValue, boolean newRunning) {
        serverValue = newServerValue;
        value = newServerValue;
        running = newRunning;
        updateTime = TickClock.getElapsedTime();
    }

    void updateFromServer(long newServerValue, boolean newRunning) {
        updateOnMove(newServerValue, newRunning);
    }

    long getServerValue() {
        return serverValue;
    }

    long getValue() {
        return getValueMs() / 100;
    }

    long getValueMs() {
        long elapsed = running ? TickClock.getElapsedTime() - updateTime : 0L;
        return Math.max(0L, value * 100 - elapsed);
    }

    @Override
    public String toString() {
        return (white ? "white" : "black") + "{value=" + getValue() + ", serverValue=" + serverValue
                + ", running=" + running + "}";
    }
}
