/*
 * Checked exception base for backend errors. Its logging methods each end in logHandled, which
 * reports the exception itself through CrashlyticsLogger.logException, and none of them throws.
 */
package com.cydario.backend.exceptions;

import com.cydario.utilities.logging.CrashlyticsLogger;

public class ChessException extends Exception {

    public ChessException(String message) {
        super(message);
    }

    public ChessException(String message, Throwable cause) {
        super(message, cause);
    }

    public void logHandled() {
        CrashlyticsLogger.logException(this);
    }

    private static final boolean CRASH_APP = false;

    public void logHandledOrThrowInDebug() {
        logHandled();
    }

    /**
     * Delegates to logHandledOrThrowInDebug, so the call logs one report and returns normally.
     */
    public void throwAsRuntime() {
        logHandledOrThrowInDebug();
    }
}
