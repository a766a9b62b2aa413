package com.cydario.utils

/** Time left on a daily game's move clock, split into days, hours and minutes. */
data class RemainingTime(val days: Int, val hours: Int, val minutes: Int)

/** Splits [seconds] into a [RemainingTime]; a negative time left gives null. */
fun remainingTimeOf(seconds: Int): RemainingTime? {
    if (seconds < 0) return null
    return RemainingTime(
        days = seconds / 86_400,
        hours = seconds % 86_400 / 3_600,
        minutes = seconds % 3_600 / 60,
    )
}
