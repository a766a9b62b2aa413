package com.cydario.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class Logger {
  /**
   * Tells dumpStackTraceDepth to print every frame.
   */
  private static final int NO_LINE = -1;

  /**
   * Higher severity means a more serious message.
   */
  public enum LogLevel {
    ALL(0),
    VERBOSE(100),
    DEBUG(200),
    INFO(300),
    WARN(400),
    ERROR(500),
    WTF(600), // What a Terrible Failure
    DISABLED(Integer.MAX_VALUE),
    ;

    private int severity;

    LogLevel(int severity) {
      this.severity = severity;
    }

    /**
     * Checks this log level can be used to log another one.
     *
     * @param other another log level
     * @return <b>true</b> if this log level is the same or more verbose than other, and <b>false</b>
     *     otherwise
     */
    public boolean allows(@NonNull LogLevel other) {
      // For example, WARN(400) allows ERROR(500) but not DEBUG(200). ALL allows everything, and
      // DISABLED allows only DISABLED.
      return other.severity >= severity;
    }
  }

  private static boolean isDebugEnabled() {
    return level.allows(LogLevel.DEBUG);
  }

  private static boolean isErrorEnabled() {
    return level.allows(LogLevel.ERROR);
  }

  private static boolean isInfoEnabled() {
    return level.allows(LogLevel.INFO);
  }

  private static boolean isVerboseEnabled() {
    return level.allows(LogLevel.VERBOSE);
  }

  private static boolean isWarnEnabled() {
    return level.allows(LogLevel.WARN);
  }

  private static LoggingStrategy strategy = new AndroidLoggingStrategy();
  private static LiveLogger liveLogger = null;
  /**
   * Nothing is logged until setLevel picks a more verbose level.
   */
  private static LogLevel level = LogLevel.DISABLED;

  public static void debug(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    if (isDebugEnabled()) {
      ensureStrategy();
      strategy.debug(tag, message, args);

      // The field is read once, so the null check and the call see the same logger even if
      // setLiveLogger runs in between.
      LiveLogger currentLiveLogger = liveLogger;
      if (currentLiveLogger != null) {
        currentLiveLogger.dl(tag, format(message, args));
      }
    }
  }

  public static void error(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    if (isErrorEnabled()) {
      ensureStrategy();
      strategy.error(tag, message, args);
    }
  }

  public static void errorWithThrowable(
      @NonNull String tag,
      @NonNull Throwable throwable,
      @NonNull String message,
      @Nullable Object... args) {
    if (isErrorEnabled()) {
      ensureStrategy();
      strategy.errorWithThrowable(tag, throwable, message, args);
    }
  }

  /**
   * With no arguments the message is returned as is, so a literal "%" needs no escaping. With
   * arguments, formatting uses Locale.US, so numbers format the same on every device.
   */
  static String format(@NonNull String message, @Nullable Object... args) {
    return isEmptyArgs(args) ? message : String.format(Locale.US, message, args);
  }

  @NonNull
  public static String tagForClass(@NonNull Class<?> theClass) {
    return theClass.getSimpleName();
  }

  @NonNull
  public static String stackTraceOf(@NonNull Throwable throwable) {
    // Not gated by the level, so this works even when logging is DISABLED.
    ensureStrategy();
    return strategy.stackTraceOf(throwable);
  }

  public static void info(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    if (isInfoEnabled()) {
      ensureStrategy();
      strategy.info(tag, message, args);
    }
  }

  private static void resetStrategy() {
    strategy = new AndroidLoggingStrategy();
  }

  /**
   * Enable crashlytics logging.
   *
   * @param filter which chooses dumpable errors
   */
  public static void useCrashlytics(@NonNull LogFilter filter) {
    strategy = new CrashlyticsLoggingStrategy(filter);
  }

  /**
   * Sets the live logger that also receives debug messages and warned throwables.
   *
   * @param liveLogger live logger interface implementation
   */
  public static void setLiveLogger(@NonNull LiveLogger liveLogger) {
    Logger.liveLogger = liveLogger;
  }

  /**
   * Use system console for all logging.
   */
  public static void useSystemLogging() {
    strategy = new SystemLoggingStrategy();
  }

  public static boolean isEmptyArgs(@Nullable Object... args) {
    return (args == null) || (args.length == 0);
  }

  /**
   * Warns the current stack trace.
   *
   * @param tag tag to log under
   */
  public static void dumpStackTrace(@NonNull String tag) {
    // The dumpStackTrace frame itself is included in the output.
    dumpStackTraceDepth(tag, NO_LINE);
  }

  /**
   * Warns given number of lines from the current stack trace, skipping this method's own frame.
   *
   * @param lines total lines, or NO_LINE to dump all
   */
  public static void dumpStackTraceDepth(@NonNull String tag, int lines) {
    // The markers and each frame are separate warn calls, so nothing prints unless WARN is
    // enabled.
    warn(tag, "=====BEGIN STACK TRACE=====");
    // Element 0 is this method's own frame, which the loop skips.
    StackTraceElement[] elements = (new Throwable()).getStackTrace();
    if (lines == NO_LINE) {
      lines = elements.length;
    }
    boolean headSkipped = false;
    int line = 0;
    for (StackTraceElement element : elements) {
      if (!headSkipped) {
        headSkipped = true;
        continue;
      }
      // A lines value of 3 prints the three frames after the skipped one. Zero or any negative
      // other than NO_LINE prints none.
      if (line++ >= lines) {
        break;
      }
      warn(tag, element.toString());
    }
    warn(tag, "======END STACK TRACE======");
  }

  /**
   * Sets log level. Everything more verbose will be ignored.
   *
   * @param level to set.
   */
  public static void setLevel(@NonNull LogLevel level) {
    Logger.level = level;
  }

  /**
   * Returns Logger tag for given type. Tag is a simple Class name.
   *
   * @param type to return a tag
   * @return tag of class
   */
  @NonNull
  public static String tagFor(@NonNull Class<?> type) {
    // For example, Logger.class gives "Logger".
    return type.getSimpleName();
  }

  public static void verbose(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    if (isVerboseEnabled()) {
      ensureStrategy();
      strategy.verbose(tag, message, args);
    }
  }

  /**
   * Every assignment in this class is non-null, so this only guards the first use.
   */
  private static void ensureStrategy() {
    if (strategy == null) {
      resetStrategy();
    }
  }

  public static void warn(
      @NonNull String tag, @NonNull String message, @Nullable Object... args) {
    if (isWarnEnabled()) {
      ensureStrategy();
      strategy.warn(tag, message, args);
    }
  }

  public static void warnWithThrowable(@NonNull String tag, @NonNull Throwable throwable) {
    if (isWarnEnabled()) {
      ensureStrategy();
      strategy.warnWithThrowable(tag, throwable);

      LiveLogger currentLiveLogger = liveLogger;
      if (currentLiveLogger != null) {
        currentLiveLogger.dl(tag, throwable);
      }
    }
  }
}
