/*
 * Keeps a process-wide millisecond clock that advances only through a daemon ticker thread, so a
 * backward or large forward jump of the system clock counts as one nominal tick. The ticker,
 * started once through startTicking, sleeps TICK_PERIOD_MS and then adds the measured interval to
 * accumulatedTime. After the ticker is interrupted, stoppedAt is set and getElapsedMillis adds raw
 * system time since that moment instead. All state is static, so every caller shares one clock.
 */
package com.dorvolio.live.util;

import com.dorvolio.live.client.Constants;

public class TickTimer implements Constants {

    // internal fields
    private static volatile long accumulatedTime = 0;
    /**
     * Zero while the ticker runs; it is set once, to the system time, when the ticker thread
     * leaves its loop.
     */
    private static volatile long stoppedAt = 0;

    // Tick timer internal fields
    public static final long TICK_PERIOD_MS = 15L;
    /**
     * 120 ms: a measured interval above this, or a negative one, is treated as a clock adjustment.
     */
    public static final long MAX_TICK_MS = TICK_PERIOD_MS * 8;
    /**
     * Zero until the first tick, which then measures from itself and adds 0.
     */
    private static volatile long lastTickTime = 0;

    /**
     * Created, but not started, when the class initialises; startTicking starts it.
     */
    public static final Thread tickThread = createTickThread();

    static void tick() {
        advanceClock();
    }

    private static Thread createTickThread() {
        Thread tickThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (true) {
                                Thread.sleep(TICK_PERIOD_MS);
                                tick();
                            }
                        }
                        catch (Exception e) {
                            // One last tick records the time up to the interruption before
                            // stoppedAt freezes the accumulated value.
                            tick();
                            stoppedAt = currentTime();
                            LOGGER.warn(Thread.currentThread().getName() + " interrupted, further time ticking is impossible");
                        }
                    }
                }, TickTimer.class.getName()
        );
        // As a daemon, this thread alone does not keep the JVM from exiting.
        tickThread.setDaemon(true);
        tickThread.setPriority(Thread.MAX_PRIORITY);
        return tickThread;
    }

    private static void advanceClock() {
        if (stoppedAt == 0) {
            if (lastTickTime == 0) {
                lastTickTime = currentTime();
            }

            long systemTime = currentTime();
            long realPeriod = systemTime - lastTickTime;
            // Example: a last tick at 1000 and now at 1016 adds 16. Now at 1500 gives 500, which
            // is above 120, and now at 900 gives -100; either case adds only the nominal 15 and
            // logs a warning.
            if (realPeriod < 0 || realPeriod > MAX_TICK_MS) {
                accumulatedTime += TICK_PERIOD_MS;
                LOGGER.warn("System clock adjusted: previousValue=" + lastTickTime + ", currentValue=" + systemTime + ", realPeriod=" + realPeriod);
            }
            else {
                accumulatedTime += realPeriod;
            }
            lastTickTime = systemTime;
        }
    }

    /**
     * Returns 0 before the first tick. After a stop it returns the frozen total plus wall time
     * since stoppedAt; for example, 5000 accumulated and a stop 300 ms ago gives 5300.
     */
    public static long getElapsedMillis() {
        long elapsedMillis;
        if (stoppedAt != 0) {
            elapsedMillis = accumulatedTime + (currentTime() - stoppedAt);
        }
        else {
            elapsedMillis = accumulatedTime;
        }
        return elapsedMillis;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void startTicking() {
        Thread tickThread = TickTimer.tickThread;
        // A Thread may be started only once, hence the state check.
        if (tickThread.getState() == Thread.State.NEW) {
            tickThread.start();
        }
    }

    /**
     * This instance method acts on the shared static thread, so interrupting it ends ticking for
     * every caller. The thread cannot be started again, so startTicking then has no effect.
     */
    public void stop() {
        tickThread.interrupt();
    }

}
