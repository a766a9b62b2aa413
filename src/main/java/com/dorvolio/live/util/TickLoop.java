/*
 * Runs the tick loop for TickClock's background thread, adding elapsed time every 15 ms until the
 * thread is interrupted.
 */
package com.dorvolio.live.util;

import com.dorvolio.live.client.ClientLogger;

/**
 * Internal implementation of tick run loop.
 *
 */
final class TickLoop implements Runnable {

    public TickLoop() {
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(15);
                TickClock.tick();
            } catch (Exception e) {
                // The last tick must come before pausedSince is set, because tick does nothing
                // once paused. After that, getElapsedTime adds wall-clock time instead.
                TickClock.tick();
                TickClock.pausedSince = System.currentTimeMillis();
                ClientLogger.logger.warn(Thread.currentThread().getName()
                        + " interrupted. further time ticking is impossible");
                return;
            }
        }
    }

}
