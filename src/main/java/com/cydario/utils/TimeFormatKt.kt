/*
 * Turns durations into display text: clock-style strings with or without tenths, and a plural
 * resource id paired with a rounded count.
 */
package com.cydario.utils

import com.cydario.R
import java.util.Locale

// Input is in tenths of a second; tenths are shown only up to 20 seconds
fun formatDuration(tenths: Long): String {
    return when {
        // The tenths are dropped by truncation, so 205 tenths becomes 20 seconds, shown as "0:20".
        tenths > 200 -> formatMinutesSeconds(tenths / 10)
        else -> {
            val seconds = tenths / 10
            val minutes = seconds / 60
            // For example, 153 tenths gives 15 seconds and 0 minutes, shown as "0:15.3".
            String.format(Locale.ENGLISH, "%d:%02d.%d", minutes, seconds % 60, tenths % 10)
        }
    }
}

fun formatMinutesSeconds(seconds: Long): String {
    // Minutes do not roll over into hours, so 3725 seconds gives "62:05".
    val minutes = seconds / 60
    return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds % 60)
}

fun pluralForDuration(durationSeconds: Int): PluralValue {
    return when {
        durationSeconds == 0 ->
            PluralValue(R.plurals.x_s, 0)
        durationSeconds < 120 -> PluralValue(R.plurals.x_min, 1)
        durationSeconds < 3600 -> PluralValue(R.plurals.x_min, durationSeconds / 60)
        // Adds 15 minutes before truncating, so 6300 s (1 h 45 min) shows 2 hours while 6299 s
        // shows 1. Days add 6 hours the same way.
        durationSeconds < 171900 -> PluralValue(R.plurals.x_hours, (durationSeconds + 900) / 3600
        )
        else -> PluralValue(R.plurals.x_days, (durationSeconds + 21600) / 86400
        )
    }
}
