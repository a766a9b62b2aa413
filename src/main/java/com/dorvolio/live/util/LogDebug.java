/*
 * Static facade that forwards each call to one log4j Logger named after LogDebug, so callers can
 * log without holding a logger of their own. Because this logger's name differs from LogInfo's,
 * log4j configuration can give this channel its own level and appenders.
 */
package com.dorvolio.live.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public abstract class LogDebug {
    /**
     * Created once when the class loads and shared by every static method; it is public, so code
     * can also call log4j on it directly and bypass these wrappers.
     */
    public static final Logger logger = Logger.getLogger(LogDebug.class);

    public static void debug(Object message) {
        logger.debug(message);
    }

    public static void debugWithThrowable(Object message, Throwable t) {
        logger.debug(message, t);
    }

    public static void error(Object message) {
        logger.error(message);
    }

    public static void errorWithThrowable(Object message, Throwable t) {
        logger.error(message, t);
    }

    public static void fatal(Object message) {
        logger.fatal(message);
    }

    public static void fatalWithThrowable(Object message, Throwable t) {
        logger.fatal(message, t);
    }

    /**
     * Returns only a level set on this logger itself; log4j yields null when the level is
     * inherited from a parent logger.
     */
    public static Level getLevel() {
        return logger.getLevel();
    }

    public static String getName() {
        return logger.getName();
    }

    public static void info(Object message) {
        logger.info(message);
    }

    /**
     * Lets callers skip building costly debug messages when the debug level would discard them
     * anyway.
     */
    public static boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public static void infoWithThrowable(Object message, Throwable t) {
        logger.info(message, t);
    }

    public static boolean isEnabledFor(Priority level) {
        return logger.isEnabledFor(level);
    }

    public static boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public static void log(Priority level, Object message) {
        logger.log(level, message);
    }

    public static void logWithThrowable(Priority level, Object message, Throwable t) {
        logger.log(level, message, t);
    }

    public static void warn(Object message) {
        logger.warn(message);
    }

    public static void warnWithThrowable(Object message, Throwable t) {
        logger.warn(message, t);
    }
}
