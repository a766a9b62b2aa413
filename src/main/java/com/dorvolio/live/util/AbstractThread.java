/*
 * Calls a subclass's runTask over and over on one daemon thread until stop is called or a task
 * throws. The state queries all derive from the stored thread: started once it is set, finished
 * once it is no longer alive.
 */
package com.dorvolio.live.util;

import org.apache.log4j.Logger;

/**
 * Helper class for abstraction of threads.
 */
public abstract class AbstractThread implements Runnable {
    private static final Logger LOG = Logger.getLogger(AbstractThread.class);

    private Thread thread;
    /**
     * Volatile, so a stop call from another thread is seen by the loop. A task already running
     * still completes first.
     */
    private volatile boolean stopRequested;
    private String name;


    protected AbstractThread(final String name) {
        this.name = name;
    }

    protected abstract void runTask();

    protected Thread getThread() {
        return thread;
    }

    public boolean isFinished() {
        return thread != null && !thread.isAlive();
    }

    public boolean isStarted() {
        return thread != null;
    }

    public boolean isRunning() {
        return isStarted() && !isFinished();
    }

    public void start() {
        if (!isStarted()) {
            thread = name != null ? new Thread(this, name) : new Thread(this);
            thread.setDaemon(true);
            thread.start();
        }
        else {
            // A second start only logs, so an instance runs at most once.
            LOG.error("Thread already started, cannot restart: " + thread.toString());
        }
    }

    public void stop() {
        stopRequested = true;
    }

    @Override
    public void run() {
        // Set here as well, so a direct run call without start also counts as started.
        thread = Thread.currentThread();

        try {
            while (!stopRequested) {
                runTask();
            }
        }
        catch (Exception e) {
            // Any Exception ends the loop and the thread. Errors are not caught here.
            LOG.error("Thread terminated abnormally", e);
        }
    }
}
