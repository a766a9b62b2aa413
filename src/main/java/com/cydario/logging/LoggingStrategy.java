/*
 * Back end that Logger delegates every log call to; each implementation decides where each level's
 * text goes and how a throwable's stack trace is rendered.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LoggingStrategy {
  void warn(@NonNull String tag, @NonNull String message, @Nullable Object... args);

  void warnWithThrowable(@NonNull String tag, @NonNull Throwable throwable);

  void errorWithThrowable(
      @NonNull String tag,
      @NonNull Throwable throwable,
      @NonNull String message,
      @Nullable Object... args);

  void info(@NonNull String tag, @NonNull String message, @Nullable Object... args);

  void debug(@NonNull String tag, @NonNull String message, @Nullable Object... args);

  /**
   * Must return non-null text for the throwable; SystemLoggingStrategy returns a fixed sentence
   * instead of a trace.
   */
  @NonNull
  String stackTraceOf(Throwable throwable);

  void error(@NonNull String tag, @NonNull String message, @Nullable Object... args);

  void verbose(@NonNull String tag, @NonNull String message, @Nullable Object... args);
}
