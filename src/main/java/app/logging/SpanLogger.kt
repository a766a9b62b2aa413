package app.logging

import android.util.Log

/** Logs the problems that text spans meet while they measure and draw. */
object SpanLogger {
    private const val TAG = "Spans"

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
