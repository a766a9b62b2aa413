/*
 * Static logging facade holding one process-wide Logger2 and one minimum LogLevel. Each public
 * method compares its fixed message level against the configured level and delegates to the
 * current logger only if it passes; the short forms d, i, w and e route to the same methods.
 * Logging starts as a no-op at level DISABLED, so nothing is forwarded until setLevel lowers the
 * threshold. setCrashlyticsFilter switches output to Crashlytics.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;

import com.cydario.utilities.logging.CrashlyticsFilter;

import java.util.Locale;

public final class Log2 {
    public static final int UNUSED_FLAG = 0;
    private static Logger2 logger = new NoOpLogger();
    private static LogLevel level = LogLevel.DISABLED;

    public enum LogLevel {
        ALL(0),
        VERBOSE(100),
        DEBUG(200),
        INFO(300),
        WARN(400),
        ERROR(500),
        WTF(600),
        DISABLED(Integer.MAX_VALUE);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        /**
         * True when the message level is at least this threshold. With INFO set, WARN passes (400
         * >= 300) and DEBUG is dropped (200 < 300). ALL lets every level through, and DISABLED at
         * Integer.MAX_VALUE blocks every level.
         */
        public final boolean isEnabled(@NonNull LogLevel logLevel) {
            return logLevel.level >= this.level;
        }
    }

    /**
     * Only changes the output target; messages still need a setLevel call to pass the threshold.
     */
    public static void setCrashlyticsFilter(@NonNull CrashlyticsFilter crashlyticsFilter) {
        logger = new CrashlyticsLogger2(crashlyticsFilter);
    }

    public static void setLevel(@NonNull LogLevel logLevel) {
        level = logLevel;
    }

    public static void warn(@NonNull String tag, @NonNull String message, Object... args) {
        if (level.isEnabled(LogLevel.WARN)) {
            ensureLogger();
            logger.warn(tag, message, args);
        }
    }

    public static void info(@NonNull String tag, @NonNull String message, Object... args) {
        if (level.isEnabled(LogLevel.INFO)) {
            ensureLogger();
            logger.info(tag, message, args);
        }
    }

    public static void errorWithThrowable(@NonNull String tag, @NonNull Throwable throwable, @NonNull String message, Object... args) {
        // Gated by the ERROR threshold, the same as error.
        if (level.isEnabled(LogLevel.ERROR)) {
            ensureLogger();
            logger.errorWithThrowable(tag, throwable, message, args);
        }
    }

    public static void debug(@NonNull String tag, @NonNull String message, Object... args) {
        if (level.isEnabled(LogLevel.DEBUG)) {
            ensureLogger();
            logger.debug(tag, message, args);
        }
    }

    public static void error(@NonNull String tag, @NonNull String message, Object... args) {
        if (level.isEnabled(LogLevel.ERROR)) {
            ensureLogger();
            logger.error(tag, message, args);
        }
    }

    public static void verbose(@NonNull String tag, @NonNull String message, Object... args) {
        if (level.isEnabled(LogLevel.VERBOSE)) {
            ensureLogger();
            logger.verbose(tag, message, args);
        }
    }

    // Short forms some callers use.
    public static void d(@NonNull String tag, @NonNull String message, Object... args) {
        debug(tag, message, args);
    }

    public static void i(@NonNull String tag, @NonNull String message, Object... args) {
        info(tag, message, args);
    }

    public static void w(@NonNull String tag, @NonNull String message, Object... args) {
        warn(tag, message, args);
    }

    public static void e(@NonNull String tag, @NonNull String message, Object... args) {
        error(tag, message, args);
    }

    public static void e(@NonNull String tag, @NonNull Throwable throwable, @NonNull String message, Object... args) {
        errorWithThrowable(tag, throwable, message, args);
    }

    private static void ensureLogger() {
        // Falls back to a NoOpLogger instead of throwing if logger is ever null.
        if (logger == null) {
            logger = new NoOpLogger();
        }
    }

    /**
     * With no args the message is returned unchanged, so a literal % needs no escaping. With args
     * it goes through String.format with Locale.US, so ("took %.1f s", 2.5) gives "took 2.5 s"
     * whatever the device locale. A malformed pattern throws IllegalFormatException.
     */
    static String format(@NonNull String message, Object... args) {
        return (args == null || args.length == 0) ? message : String.format(Locale.US, message, args);
    }
}
