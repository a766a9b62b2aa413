/*
 * Logger2 that emits nothing: each method only formats the message through Log2.format and
 * discards the result. Log2 installs it as the default and as the fallback when its logger is
 * null. Because formatting still runs, a malformed format string with arguments throws here just
 * as it would with real output.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;

public final class NoOpLogger implements Logger2 {
    @Override // com.cydario.logging.Logger2
    public final void warn(@NonNull String tag, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void info(@NonNull String tag, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void errorWithThrowable(@NonNull String tag, @NonNull Throwable throwable, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void debug(@NonNull String tag, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void error(@NonNull String tag, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }

    @Override // com.cydario.logging.Logger2
    public final void verbose(@NonNull String tag, @NonNull String message, Object... args) {
        Log2.format(message, args);
    }
}
