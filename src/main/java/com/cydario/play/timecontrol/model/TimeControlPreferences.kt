package com.cydario.play.timecontrol.model

import com.cydario.live.ServerRestartDelay
import javax.inject.Inject

/**
 * The Fast minutes last picked in Play mode, kept as the live chess storage's last fast time (the
 * minutes a seek for a random opponent carries); a Fast mode that comes back after a fall-back to
 * Slow takes these minutes.
 */
class TimeControlPreferences @Inject constructor(private val liveChessStorage: ServerRestartDelay) {

    val selectedTimeControl: Int
        get() = liveChessStorage.lastFastChessTime

    fun saveFastTime(minutes: Int) {
        liveChessStorage.lastFastChessTime = minutes
    }
}
