package com.dorvolio.live.tools.log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logger class to group log messages by levels.
 *
 */
public final class ChessLogger {

    static {
        // legacy level names, all mapped to OFF
        Level finest = Level.OFF;
        Level finer = Level.OFF;
        Level fine = Level.OFF;
        Level config = Level.OFF;
        Level info = Level.OFF;
        Level warning = Level.OFF;
        Level severe = Level.OFF;
    }

    private Logger logger;

    /**
     * Package-private, so other packages obtain instances through forClass or forName.
     */
    ChessLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Gets logger for java class.
     *
     * @param clazz
     * 	java class
     * @return logger for java class
     */
    public static ChessLogger forClass(Class<?> clazz) {
        // Each call makes a new wrapper, but log4j returns the same underlying Logger for the same
        // class, so the wrappers share configuration.
        return new ChessLogger(LogManager.getLogger(clazz));
    }

    /**
     * Gets logger by name.
     *
     * @param name
     * @return logger by name
     */
    public static ChessLogger forName(String name) {
        return new ChessLogger(LogManager.getLogger(name));
    }

    /**
     * Log info level message.
     *
     * @param msg
     * 	message
     */
    public final void info(Object msg) {
        logger.info(msg);
    }

    /**
     * Checks logger logging level.
     */
    public final boolean isInfoEnabled() {
        // Lets callers skip building an expensive message when info is disabled.
        return logger.isInfoEnabled();
    }

    /**
     * Log warning level message.
     *
     * @param msg
     * 	message
     */
    public final void warn(Object msg) {
        logger.warn(msg);
    }

    /**
     * Log error level message.
     *
     * @param msg
     * 	message
     */
    public final void error(Object msg) {
        logger.error(msg);
    }

    /**
     * Log error level message.
     *
     * @param msg
     * 	message
     * @param throwable
     * 	throwable
     */
    public final void errorWithCause(Object msg, Throwable throwable) {
        // The throwable is passed separately so that its stack trace is logged with the message.
        logger.error(msg, throwable);
    }

    /**
     * Log warning level message.
     *
     * @param msg
     * 	message
     * @param throwable
     * 	throwable
     */
    public final void warnWithCause(String msg, Throwable throwable) {
        // The cast selects the Object overload of warn, the same one errorWithCause uses.
        logger.warn((Object) msg, throwable);
    }

    /**
     * Log debug level message.
     *
     * @param msg
     * 	message
     */
    public final void debug(Object msg) {
        logger.debug(msg);
    }

    /**
     * Checks logger logging level.
     */
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

}
