package com.cydario.lcc.newlcc

import androidx.annotation.StringRes

import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.slowchess.Friend

import fj.f_2

import ye.h_2

interface LiveEventsToUiListener {

    val playersStateFlow: f_2<LiveEventsToUiListenerImpl.GamePlayersConnectionState>
    val onlineFriendsFlow: f_2<List<Friend>>
    val liveConnectionStateFlow: f_2<ClientConnectionState>

    fun updateConnectionStateObservable(liveConnectionState: ClientConnectionState)

    fun resetServerShutdownWarning()
    fun onServerShutdownAnnouncedAtTime(shutdownAtTime: Long)
    fun onServerShutdownCancelled()
    val serverShutdownAtTimeAnnouncedObservable: h_2<ServerShutdownState>

    /**
     * Positional arguments fill codeMessage and isLong before params, so pass params by name to
     * skip those defaults.
     */
    fun showMessage(
        @StringRes messageResId: Int,
        codeMessage: String? = null,
        isLong: Boolean = true,
        vararg params: String,
    )
    fun showMessage(message: String)
}
