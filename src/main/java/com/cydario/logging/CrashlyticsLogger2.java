/*
 * Logger2 implementation that formats each message with Log2.format and appends it to the Firebase
 * Crashlytics log as one line of the form priority/tag: message. The priority numbers 2 to 6 match
 * the android.util.Log values for verbose through error. Throwables are also recorded as
 * exceptions, but only when the injected CrashlyticsFilter accepts them.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;

import com.cydario.utilities.logging.CrashlyticsFilter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsLogger2 implements Logger2 {
    private final CrashlyticsFilter filter;

    CrashlyticsLogger2(@NonNull CrashlyticsFilter crashlyticsFilter) {
        this.filter = crashlyticsFilter;
    }

    /**
     * Example: tag "Net", priority 5 and message "retry 3" give the line "5/Net: retry 3".
     */
    private static void log(String tag, int priority, String message) {
        FirebaseCrashlytics.getInstance().log(priority + "/" + tag + ": " + message);
    }

    @Override // com.cydario.logging.Logger2
    public final void warn(@NonNull String tag, @NonNull String message, Object... args) {
        log(tag, 5, Log2.format(message, args));
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void info(@NonNull String tag, @NonNull String message, Object... args) {
        log(tag, 4, Log2.format(message, args));
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void errorWithThrowable(@NonNull String tag, @NonNull Throwable throwable, @NonNull String message, Object... args) {
        // Logs the message at priority 6 first, so the text reaches the log even when the filter
        // rejects the throwable. The filter's return value then decides whether recordException
        // runs.
        error(tag, message, args);
        if (this.filter.filter(throwable)) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void debug(@NonNull String tag, @NonNull String message, Object... args) {
        log(tag, 3, Log2.format(message, args));
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void error(@NonNull String tag, @NonNull String message, Object... args) {
        log(tag, 6, Log2.format(message, args));
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void verbose(@NonNull String tag, @NonNull String message, Object... args) {
        log(tag, 2, Log2.format(message, args));
        Log2.format(message, args);
    }
}
