/*
 * Lets the UI drive the live client: connection state, logout and stop control, and start and stop
 * callbacks, on top of the challenge and game helpers it extends.
 */
package com.cydario.lcc.newlcc

import com.cydario.lcc.newlcc.internal.LccChallengeUiHelper
import com.cydario.lcc.newlcc.internal.LccGameUiHelper
import com.cydario.lcc.newlcc.service.LiveStopListener

import io.reactivex.rxjava3.core.Scheduler

interface LiveUiToLccHelper : LccChallengeUiHelper, LccGameUiHelper {

    var isLiveStarted: Boolean

    val connectionState: ClientConnectionState

    fun stopLiveLogout()
    fun scheduleLogout()

    /**
     * resetFailureData defaults to false.
     */
    fun stopServiceAndLogout(resetFailureData: Boolean = false)

    val clientLogMsg: String

    val threadScheduler: Scheduler

    fun scheduleLiveLogout()

    val liveEventsToUiListener: LiveEventsToUiListener

    fun onLiveStarted(liveStopListener: LiveStopListener)
    fun onLiveStopped()
}
