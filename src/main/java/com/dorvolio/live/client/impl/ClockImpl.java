/*
 * Tracks one side's clock in tenths of a second, counting down from clockTime by the milliseconds
 * TickTimer reports since lastTickTime. The viewer's role, fixed in the constructor, decides how
 * updates apply. The viewer's own clock takes server values almost directly, while an opponent or
 * observer clock smooths them and can wait out a starting delay. autoStartWhenReady runs at the
 * top of most reads and updates and is the only step that moves a Waiting clock to Running, so
 * reading a clock can change it. Time counts down only while the game is InProgress.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;
import com.dorvolio.live.util.TickTimer;

/**
 * Clock of one side of a game, as seen by the player, the opponent or an observer.
 */
class ClockImpl implements Clock {
    private enum ClockType {
        Player, Opponent, Observer
    }

    private enum ClockStatus {
        Stopped, Waiting, Running
    }

    /**
     * TickTimer milliseconds at the last tick; 0 means no tick yet, and the readers then skip the
     * elapsed-time step.
     */
    private long lastTickTime;
    /**
     * In tenths of a second; autoStartWhenReady multiplies it by 100 to compare it with
     * milliseconds.
     */
    private long startingDelay;

    private final GameImpl game;
    private final boolean white;
    private final ClockType type;
    private final long bonusTime;
    /**
     * Set on the first running update, so bonusTime becomes the starting delay only once.
     */
    private boolean started;
    private ClockStatus status;
    private long clockTime; // in tenths of a second


    public ClockImpl(GameImpl game, boolean white, String playerId) {
        this.game = game;
        this.white = white;

        // The initiator owns the white clock and getBlackPlayer the black one; a playerId matching
        // neither makes this an Observer clock.
        UserImpl initiator = game.getInitiator();
        UserImpl opponent = game.getBlackPlayer();
        if (initiator.getUsername().equals(playerId)) {
            if (white) {
                type = ClockType.Player;
            } else {
                type = ClockType.Opponent;
            }
        } else if (opponent.getUsername().equals(playerId)) {
            if (!white) {
                type = ClockType.Player;
            } else {
                type = ClockType.Opponent;
            }
        } else {
            type = ClockType.Observer;
        }

        long p1GameCount = initiator.getGameCount() != null ? initiator.getGameCount().longValue() : 0L;
        long p2GameCount = opponent.getGameCount() != null ? opponent.getGameCount().longValue() : 0L;
        // Only non-Player clocks get a bonus, two tenths per game each player has played. For
        // example, 10 and 5 games give 30 tenths, a 3-second delay. A null game count counts as
        // zero.
        bonusTime = type != ClockType.Player ? p1GameCount * 2 + p2GameCount * 2 : 0;

        started = false;
        status = ClockStatus.Stopped;
        clockTime = game.getTimeConfig().getBaseTime().intValue();
    }

    /**
     * Returns tenths, like clockTime. Unlike getRemainingTime it also subtracts startingDelay, and
     * updateClock compares this figure with the server time.
     */
    private long computeRemainingSeconds() {
        autoStartWhenReady();
        long remaining = 0L;
        if ((status == ClockStatus.Running) && (lastTickTime != 0L)
                && (game.getStatus() == Game.GameStatus.InProgress)) {
            remaining = clockTime - (TickTimer.getElapsedMillis() - lastTickTime) / 100;
            remaining -= startingDelay;
        } else {
            remaining = clockTime - startingDelay;
        }

        // While running, at least one tenth always shows as spent. With clockTime 600, no delay
        // and 50 ms elapsed, the division gives 600, which is reported as 599. The result never
        // goes below zero.
        if (remaining >= clockTime && status == ClockStatus.Running && game.getStatus() == Game.GameStatus.InProgress) {
            --remaining;
        }
        return (remaining >= 0) ? remaining : 0L;
    }

    private ClockStatus getStatus() {
        autoStartWhenReady();
        return status;
    }

    private void updateOpponentClock(
            ClockStatus oldStatus,
            ClockStatus newStatus,
            long compTime,
            long oldTime,
            long newTime,
            long newDelay,
            long oldTickTime,
            long newTickTime) {
        if (type == ClockType.Player) {
            return;
        }

        autoStartWhenReady();

        // From Stopped the clock waits when a delay is pending and otherwise runs at once; in both
        // cases the tick restarts now.
        if (oldStatus == ClockStatus.Stopped && newStatus == ClockStatus.Running) {
            if (newDelay <= 0L) {
                startingDelay = 0L;
                status = ClockStatus.Running;
            } else {
                startingDelay = newDelay;
                status = ClockStatus.Waiting;
            }
            lastTickTime = newTickTime;
            autoStartWhenReady();
            return;
        }

        // When a running or waiting clock stops, the increment is taken off newTime before it is
        // compared with the local estimate.
        boolean subtractIncrement = (((oldStatus == ClockStatus.Running) || (oldStatus == ClockStatus.Waiting)) && (newStatus == ClockStatus.Stopped));

        long recomputedDelay = newTime - ((subtractIncrement) ? getIncrement() : 0L) - compTime;
        // Only a small gap becomes a delay: both times must be above 100 tenths and the gap must
        // be between 1 and 99. For example, compTime 550, newTime 570 and an increment of 10 on a
        // stop give 10 tenths; a gap of 150 gives none.
        boolean correction = (recomputedDelay > 0L) && (compTime > 100) && (newTime > 100) && (recomputedDelay < 100);

        this.clockTime = newTime;
        // A Waiting clock keeps its old tick and status, so its pending delay still counts from
        // when the wait began.
        if (oldStatus != ClockStatus.Waiting) {
            lastTickTime = newTickTime;
            status = newStatus;
        }
        startingDelay = (correction) ? recomputedDelay : 0L;
        autoStartWhenReady();
    }

    /**
     * Takes the server time except on a stop, where the locally computed compTime is kept. An old
     * status of Waiting matches no branch, and a Player clock is never put in Waiting.
     */
    private void updatePlayerClock(
            ClockStatus oldStatus,
            ClockStatus newStatus,
            long compTime,
            long newTime,
            long newTickTime) {
        if (type != ClockType.Player) {
            return;
        }

        if (oldStatus == ClockStatus.Stopped && newStatus == ClockStatus.Stopped) {
            status = newStatus;
            clockTime = newTime;
        } else if (oldStatus == ClockStatus.Stopped && newStatus == ClockStatus.Running) {
            status = newStatus;
            clockTime = newTime;
            lastTickTime = newTickTime;
        } else if (oldStatus == ClockStatus.Running && newStatus == ClockStatus.Stopped) {
            status = newStatus;
            clockTime = compTime;
            lastTickTime = newTickTime;
        } else if (oldStatus == ClockStatus.Running && newStatus == ClockStatus.Running) {
            status = newStatus;
            clockTime = newTime;
            lastTickTime = newTickTime;
        }
    }

    /**
     * A Waiting clock starts once its delay has passed and the game has a string attribute named
     * after that side's player. lastTickTime then moves forward by the delay, so counting starts
     * when the delay ended. For example, tick 10000 ms, delay 30 tenths and a check at 13500 ms
     * give a tick of 13000 and 5 tenths spent. startingDelay itself is left unchanged.
     */
    private void autoStartWhenReady() {
        if (type == ClockType.Player) {
            return;
        }

        long lastTickTime = this.lastTickTime;
        long startingDelay = this.startingDelay * 100;
        ClockStatus status = this.status;
        long currentTime = TickTimer.getElapsedMillis();
        if (lastTickTime != 0L && status == ClockStatus.Waiting) {
            UserImpl user = (white) ? game.getInitiator() : game.getBlackPlayer();
            String who = user != null ? user.getUsername() : null;
            if (currentTime - lastTickTime >= startingDelay && who != null &&
                    game.hasStringAttribute(who)) {
                lastTickTime += startingDelay;
                status = ClockStatus.Running;
                this.lastTickTime = lastTickTime;
                this.status = status;
            }
        }
    }


    @Override
    public boolean isBlack() {
        return !white;
    }

    @Override
    public long getBaseTime() {
        return clockTime;
    }

    @Override
    public void updateClock(boolean isRunning, long time) {
        autoStartWhenReady();
        // The bonus becomes the starting delay the first time the clock is told to run, and never
        // again.
        if (isRunning && !started) {
            started = true;
            startingDelay = bonusTime;
        }

        long newTickTime = TickTimer.getElapsedMillis();
        long oldTickTime = lastTickTime;
        long oldTime = clockTime;
        // Computed after the delay is set and before either helper changes the state, so it
        // reflects the clock as it stood.
        long compTime = computeRemainingSeconds();
        long oldDelay = startingDelay;
        ClockStatus oldStatus = status;
        ClockStatus newStatus = (isRunning ? ClockStatus.Running : ClockStatus.Stopped);

        if (type == ClockType.Player) {
            updatePlayerClock(oldStatus, newStatus, compTime, time, newTickTime);
        } else {
            updateOpponentClock(oldStatus, newStatus, compTime, oldTime, time, oldDelay, oldTickTime, newTickTime);
        }
    }


    @Override
    public long getRemainingTime() {
        autoStartWhenReady();
        long remaining = 0;
        ClockStatus status = this.status;
        if ((status == ClockStatus.Running) && (lastTickTime != 0L)
                && (game.getStatus() == Game.GameStatus.InProgress)) {
            remaining = clockTime - (TickTimer.getElapsedMillis() - lastTickTime) / 100;
        } else {
            remaining = clockTime;
        }

        if (remaining >= clockTime && status == ClockStatus.Running && game.getStatus() == Game.GameStatus.InProgress) {
            --remaining;
        }
        return (remaining >= 0) ? remaining : 0L;
    }


    @Override
    public void reset(boolean isRunning, long newTime) {
        status = (isRunning ? ClockStatus.Running : ClockStatus.Stopped);
        clockTime = newTime;
        lastTickTime = TickTimer.getElapsedMillis();
        startingDelay = 0L;
        autoStartWhenReady();
    }

    public long getRemainingMillis() {
        autoStartWhenReady();
        long remaining = 0L;
        ClockStatus status = this.status;
        if ((status == ClockStatus.Running) && (lastTickTime != 0L)
                && (game.getStatus() == Game.GameStatus.InProgress)) {
            remaining = clockTime * 100 - (TickTimer.getElapsedMillis() - lastTickTime);
        } else {
            remaining = clockTime * 100;
        }

        // Same one-tick rule in milliseconds: while running, a result still at the full clockTime
        // * 100 is reduced by 100 ms.
        if (!(remaining < clockTime * 100 || status != ClockStatus.Running || game.getStatus() != Game.GameStatus.InProgress)) {
            remaining -= 100L;
        }
        return (remaining >= 0) ? remaining : 0L;
    }


    public ClockType getType() {
        return type;
    }

    @Override
    public GameImpl getGame() {
        return game;
    }

    public void restartWithTime(long baseTime) {
        ClockStatus status = this.status;
        // Only Waiting changes, to Running; a Stopped clock stays stopped with the new time.
        if (status == ClockStatus.Waiting) {
            this.status = ClockStatus.Running;
        }
        clockTime = baseTime;
        lastTickTime = TickTimer.getElapsedMillis();
        startingDelay = 0L;
        autoStartWhenReady();
    }

    @Override
    public long getStartingDelay() {
        return startingDelay;
    }

    @Override
    public long getIncrement() {
        return game.getTimeConfig().getTimeIncrement().intValue();
    }

    @Override
    public boolean isWhite() {
        return white;
    }

    @Override
    public long getInitialTime() {
        return game.getTimeConfig().getBaseTime().intValue();
    }

    @Override
    public String toString() {
        String playerColor = (white) ? "white" : "black";
        // getStatus and getRemainingTime both call autoStartWhenReady, so printing can start a
        // Waiting clock.
        return new StringBuilder(getClass().getSimpleName())
                .append('{')
                .append("gameId=").append(game.getId())
                .append(", ").append("type=").append(type)
                .append(", ").append("status=").append(getStatus())
                .append(", ").append(playerColor).append("Clock=").append(clockTime).append('/').append(getRemainingTime())
                .append(", startingDelay=").append(startingDelay)
                .append('}').toString();
    }
}
