/*
 * Contract for one side's game clock: its color and game, base, initial and remaining time,
 * increment and starting delay, plus running-state updates and resets.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.Game;

/**
 * Clock of one side of a game.
 */
interface Clock extends Constants {

    boolean isBlack();

    long getBaseTime();

    void updateClock(boolean clockRunning, long clockTime);

    long getRemainingTime();

    void reset(boolean running, long remainingTenthSeconds);

    long getStartingDelay();

    Game getGame();

    long getIncrement();

    boolean isWhite();

    long getInitialTime();
}
