package com.cydario.play.timecontrol.model

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The Fast minutes last picked in Play mode; a Fast mode that comes back after a fall-back to
 * Slow takes these minutes.
 */
class TimeControlPreferences @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("time_control", Context.MODE_PRIVATE)

    val selectedTimeControl: Int
        get() = preferences.getInt(KEY_FAST_MINUTES, DEFAULT_FAST_MINUTES)

    fun saveFastTime(minutes: Int) {
        preferences.edit().putInt(KEY_FAST_MINUTES, minutes).apply()
    }

    private companion object {
        const val KEY_FAST_MINUTES = "fast_minutes"
        const val DEFAULT_FAST_MINUTES = 5
    }
}
