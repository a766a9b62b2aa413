/*
 * Static helpers that check Log.isLoggable for a tag and call String.format only when that level
 * is enabled. logInfo uses a fixed tag, and the other helpers build the tag by putting "TRuntime."
 * in front of the type argument, for example "TRuntime.Upload".
 */
package util.log;

import android.util.Log;

/**
 * Logi w runtime
 *
 */
public final class TRuntimeLogger {

    /**
     * The fixed tag, used only by logInfo at INFO level.
     */
    private static final String TAG_PLAT_RUNTIME = "TRuntime." + "CctTransportBackend";

    public static void logInfo(Object arg, String format) {
        if (Log.isLoggable(TAG_PLAT_RUNTIME, Log.INFO)) {
            String.format(format, arg);
        }
    }

    /**
     * A bad format string throws IllegalFormatException only when the tag is loggable, because
     * format is skipped otherwise.
     */
    public static void logDebugArgs(String type, String format, Object... args) {
        if (Log.isLoggable("TRuntime.".concat(type), Log.DEBUG)) {
            String.format(format, args);
        }
    }

    public static void logDebug(String type, String message, Object arg) {
        if (Log.isLoggable("TRuntime.".concat(type), Log.DEBUG)) {
            String.format(message, arg);
        }
    }

    public static void logWarning(String type, String format, Object arg) {
        if (Log.isLoggable("TRuntime.".concat(type), Log.WARN)) {
            String.format(format, arg);
        }
    }

    /**
     * Performs only the ERROR-level check for the prefixed tag.
     */
    public static void isErrorLoggable(String type) {
        Log.isLoggable("TRuntime.".concat(type), Log.ERROR);
    }
}
