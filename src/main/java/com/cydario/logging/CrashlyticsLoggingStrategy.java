/*
 * Logging strategy that copies each level's message into the Crashlytics log, then hands the same
 * call to an AndroidLoggingStrategy it owns. Each line is written as the numeric Android level, a
 * slash, the tag, a colon and the formatted message, so a warn with tag Net and message hi becomes
 * "5/Net: hi". Throwables reach Crashlytics as recorded exceptions only when the LogFilter accepts
 * them.
 */
package com.cydario.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLoggingStrategy implements LoggingStrategy {
  private final LogFilter filter;
  private final AndroidLoggingStrategy androidStrategy;

  /**
   * The constructor is package-private, and the filter decides which throwables are sent to
   * Crashlytics as exceptions.
   */
  CrashlyticsLoggingStrategy(@NonNull LogFilter filter) {
    this.filter = filter;
    this.androidStrategy = new AndroidLoggingStrategy();
  }

  private void recordLog(int level, String tag, String message) {
    FirebaseCrashlytics.getInstance().log(level + "/" + tag + ": " + message);
  }

  private void recordException(@NonNull Throwable throwable) {
    if (filter.filter(throwable)) {
      FirebaseCrashlytics.getInstance().recordException(throwable);
    }
  }

  @Override
  public void warn(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    recordLog(Log.WARN, tag, Logger.format(message, args));
    androidStrategy.warn(tag, message, args);
  }

  @Override
  public void warnWithThrowable(@NonNull String tag, @NonNull Throwable throwable) {
    // Goes through warn, so a placeholder log line is recorded and forwarded before the exception.
    warn(tag, "<no message>");
    recordException(throwable);
    androidStrategy.warnWithThrowable(tag, throwable);
  }

  @Override
  public void errorWithThrowable(
      @NonNull String tag,
      @NonNull Throwable throwable,
      @NonNull String message,
      @Nullable Object... args) {
    // error already forwards the message to the Android strategy, so that strategy receives both
    // error and errorWithThrowable for a single call.
    error(tag, message, args);
    recordException(throwable);
    androidStrategy.errorWithThrowable(tag, throwable, message, args);
  }

  @Override
  public void info(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    recordLog(Log.INFO, tag, Logger.format(message, args));
    androidStrategy.info(tag, message, args);
  }

  @Override
  public void debug(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    recordLog(Log.DEBUG, tag, Logger.format(message, args));
    androidStrategy.debug(tag, message, args);
  }

  @NonNull
  @Override
  public String stackTraceOf(Throwable throwable) {
    // Gives the same output as the Android strategy, built by Android's Log.
    return Log.getStackTraceString(throwable);
  }

  @Override
  public void error(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    recordLog(Log.ERROR, tag, Logger.format(message, args));
    androidStrategy.error(tag, message, args);
  }

  @Override
  public void verbose(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    recordLog(Log.VERBOSE, tag, Logger.format(message, args));
    androidStrategy.verbose(tag, message, args);
  }
}
