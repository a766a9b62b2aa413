/*
 * Static wrappers that send each message to a single log4j Logger named after LogInfo, with the
 * same methods as LogDebug but on a separately named logger. The level and appenders that decide
 * what is written come from log4j configuration, not from this code.
 */
package com.dorvolio.live.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * This class incapsulation use of log4j Logger object.
 */
public abstract class LogInfo {
    /**
     * Shared by all the static methods and created at class load; being public, it can also be
     * used directly.
     */
    public static final Logger logger = Logger.getLogger(LogInfo.class);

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
     * Gives the level assigned to this logger alone, or null when log4j inherits the level from an
     * ancestor.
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

    public static boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public static void infoWithThrowable(Object message, Throwable t) {
        logger.info(message, t);
    }

    /**
     * Answers whether a message at the given priority would pass this logger's effective level, so
     * callers can avoid formatting work that would be thrown away.
     */
    public static boolean isEnabledFor(Priority level) {
        return logger.isEnabledFor(level);
    }

    public static boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public static void log(Priority level, Object message) {
        logger.log(level, message);
    }

    /**
     * Same as log, but passes the throwable so its stack trace is written along with the message.
     */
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
