/*
 * Contract for log output with one method per severity, each taking a tag, a format string and its
 * arguments. Log2 calls these only after its level check passes.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;

public interface Logger2 {
    void warn(@NonNull String tag, @NonNull String message, Object... args);

    void info(@NonNull String tag, @NonNull String message, Object... args);

    void errorWithThrowable(@NonNull String tag, @NonNull Throwable throwable, @NonNull String message, Object... args);

    void debug(@NonNull String tag, @NonNull String message, Object... args);

    void error(@NonNull String tag, @NonNull String message, Object... args);

    void verbose(@NonNull String tag, @NonNull String message, Object... args);
}
