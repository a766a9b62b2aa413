/*
 * Base for Timer tasks: subclasses put their work in doRun, and run logs any failure with the
 * task's class name instead of letting it escape.
 */
package com.dorvolio.live.tools;

import com.dorvolio.live.tools.log.ChessLogger;
import com.dorvolio.live.tools.log.Loggers;

import java.util.TimerTask;

/**
 * Logging timer task.
 * In case of task failure logs error.
 *
 */
public abstract class LoggingTimerTask extends TimerTask {

    private final ChessLogger log;

    public LoggingTimerTask() {
        this(Loggers.generalLogger);
    }

    public LoggingTimerTask(ChessLogger log) {
        this.log = log;
    }

    public abstract void doRun();

    @Override
    public void run() {
        // Catching Throwable keeps the failure from ending the Timer's thread, which would also
        // cancel its other tasks.
        try {
            doRun();
        } catch (Throwable throwable) {
            log.errorWithCause("Timer task failed: " + this.getClass().getName(), throwable);
        }
    }

}
