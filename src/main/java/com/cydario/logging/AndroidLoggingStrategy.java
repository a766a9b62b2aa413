/*
 * Logging strategy whose level methods each pass the message and args to Logger.format. That call
 * returns the message unchanged when args are null or empty, and otherwise formats it with
 * Locale.US. The tag is not used.
 */
package com.cydario.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidLoggingStrategy implements LoggingStrategy {

  @Override
  public void warn(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    Logger.format(message, args);
  }

  /**
   * Has an empty body, so a warned throwable produces no output from this strategy.
   */
  @Override
  public void warnWithThrowable(@NonNull String tag, @NonNull Throwable throwable) {
  }

  @Override
  public void errorWithThrowable(
      @NonNull String tag,
      @NonNull Throwable throwable,
      @NonNull String message,
      @Nullable Object... args) {
    Logger.format(message, args);
  }

  @Override
  public void info(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    Logger.format(message, args);
  }

  @Override
  public void debug(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    Logger.format(message, args);
  }

  @NonNull
  @Override
  public String stackTraceOf(Throwable throwable) {
    // Android's Log renders the throwable's stack trace as one string.
    return Log.getStackTraceString(throwable);
  }

  @Override
  public void error(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    Logger.format(message, args);
  }

  @Override
  public void verbose(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    Logger.format(message, args);
  }
}
