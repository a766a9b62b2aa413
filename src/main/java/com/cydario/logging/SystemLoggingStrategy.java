/*
 * Logging strategy that prints to the console: error and errorWithThrowable go to standard error,
 * and all other levels go to standard output. Each line starts with the current thread's id, then
 * a one-letter level prefix joined to the tag, then the message. So a warn from thread 1 with tag
 * Net and message hi prints "1 W/Net: hi". Throwable output appends a fixed sentence in place of a
 * real stack trace.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SystemLoggingStrategy implements LoggingStrategy {
  private static final String VERBOSE_PREFIX = "V/";
  private static final String DEBUG_PREFIX = "D/";
  private static final String INFO_PREFIX = "I/";
  private static final String WARN_PREFIX = "W/";
  private static final String ERROR_PREFIX = "E/";

  @NonNull
  private String formatMessage(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    // The thread id and tag become part of the format string, so when args are present a percent
    // sign in the tag is also read as a format specifier.
    String fmt = currentThreadId() + " " + tag + ": " + message;
    // Unlike Logger.format, this uses the default locale.
    return Logger.isEmptyArgs(args) ? fmt : String.format(fmt, args);
  }

  private void printError(@NonNull String message) {
    System.err.println(message);
  }

  private void printOut(@NonNull String message) {
    System.out.println(message);
  }

  @NonNull
  private String currentThreadId() {
    return String.valueOf(Thread.currentThread().getId());
  }

  @Override
  public void warn(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    printOut(formatMessage(WARN_PREFIX + tag, message, args));
  }

  @Override
  public void warnWithThrowable(@NonNull String tag, @NonNull Throwable throwable) {
    printOut(formatMessage(WARN_PREFIX + tag, "") + "\n" + stackTraceOf(throwable));
  }

  @Override
  public void errorWithThrowable(
      @NonNull String tag,
      @NonNull Throwable throwable,
      @NonNull String message,
      @Nullable Object... args) {
    printError(
        formatMessage(ERROR_PREFIX + tag, message, args) + "\n" + stackTraceOf(throwable));
  }

  @Override
  public void info(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    printOut(formatMessage(INFO_PREFIX + tag, message, args));
  }

  @Override
  public void debug(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    printOut(formatMessage(DEBUG_PREFIX + tag, message, args));
  }

  @NonNull
  @Override
  public String stackTraceOf(Throwable throwable) {
    return "getStackTraceString() doesn't work during tests.";
  }

  @Override
  public void error(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    printError(formatMessage(ERROR_PREFIX + tag, message, args));
  }

  @Override
  public void verbose(@NonNull String tag, @NonNull String message, @Nullable Object... args) {
    printOut(formatMessage(VERBOSE_PREFIX + tag, message, args));
  }
}
