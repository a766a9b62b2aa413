package com.dorvolio.live.tools.log;

/**
 * Logger for various classes.
 *
 */
public abstract class Loggers {

	public static final ChessLogger chessLogger =
			ChessLogger.forName("com.dorvolio.live");

	/**
	 * generalLogger, coreLogger and warnLogger are the same instance as chessLogger, so all four
	 * follow the com.dorvolio.live logger's configuration.
	 */
	public static final ChessLogger generalLogger = chessLogger;

	public static final ChessLogger coreLogger = generalLogger;

	public static final ChessLogger warnLogger = coreLogger;

	public static final ChessLogger errorLogger = ChessLogger.forName("com.dorvolio.live.tools.log.LogError");

	public static final ChessLogger debugLogger = ChessLogger.forName("com.dorvolio.live.tools.log.LogDebug");

	public static final ChessLogger infoLogger = ChessLogger.forName("com.dorvolio.live.tools.log.LogInfo");

	public static void info(String message) {
		infoLogger.info(message);
	}

	public static void warn(String message) {
		warnLogger.warn(message);
	}

	/**
	 * Checks generalLogger, not debugLogger, so the result can differ from whether debugLogger
	 * output is enabled.
	 */
	public static boolean isDebugEnabled() {
		return generalLogger.isDebugEnabled();
	}
}
