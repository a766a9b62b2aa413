package com.dorvolio.live.util;

import com.dorvolio.live.client.ClientLogger;

/**
 * Clock that accumulates the milliseconds elapsed between ticks of a background thread.
 * A gap between two samples that is negative or longer than eight sample intervals
 * counts as a single sample interval.
 *
 */
public final class TickClock implements ClientLogger {

    private static final long SAMPLE_TIME_INTERVAL_DELAY = 15;

    static long pausedSince = 0; // 0 while ticking, otherwise the time ticking stopped
    private static long lastSampleTime = 0;
    private static long accumulatedTime = 0;

    static void tick() {
        if (pausedSince == 0) {
            // The first tick only records the start time, so its delay is 0.
            if (lastSampleTime == 0)
                lastSampleTime = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            long delay = now - lastSampleTime;
            // Any gap over 120 ms (8 × 15), or a backwards clock step, counts as 15 ms, so a 500
            // ms stall adds just 15.
            if ((delay < 0) || (delay > 8 * SAMPLE_TIME_INTERVAL_DELAY)) {
                accumulatedTime += SAMPLE_TIME_INTERVAL_DELAY;
            } else {
                accumulatedTime += delay;
            }
            lastSampleTime = now;
        }
    }

    /**
     * Background Thread that continuously ticks the accumulated measure of elapsed time.
     */
    public static final Thread tickThread;

    static {
        // Only created here, because this class never starts it. Being a daemon, it does not keep
        // the JVM running.
        tickThread = new Thread(new TickLoop(), TickClock.class.getName());
        tickThread.setDaemon(true);
        tickThread.setPriority(Thread.MAX_PRIORITY);
    }

    /**
     * @return accumulated milliseconds elapsed between ticks; once ticking has stopped,
     * the wall clock time since then is added.
     */
    public static long getElapsedTime() {
        // For example, 3000 ms accumulated with ticking stopped 200 ms ago gives 3200.
        return pausedSince == 0 ? accumulatedTime : accumulatedTime + (System.currentTimeMillis() - pausedSince);
    }

}
