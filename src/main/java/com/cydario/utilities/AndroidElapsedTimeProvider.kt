/*
 * Supplies the ElapsedClock time from SystemClock.elapsedRealtime, in milliseconds since boot,
 * counting deep sleep.
 */
package com.cydario.utilities

import android.os.SystemClock
import com.cydario.utils.interfaces.ElapsedClock

object AndroidElapsedTimeProvider : ElapsedClock {
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }
}
