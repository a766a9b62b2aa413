/*
 * Sets out how live-client events reach the UI. Connection state, player connection state and
 * online friends are exposed as StateFlows. Server-shutdown warnings go out as an RxJava
 * Observable of ServerShutdownState, alongside methods that show messages to the user.
 */
package com.cydario.lcc.newlcc

import androidx.annotation.StringRes

import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.slowchess.Friend

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.StateFlow

interface LiveEventsToUiListener {

    val playersStateFlow: StateFlow<LiveEventsToUiListenerImpl.GamePlayersConnectionState>
    val onlineFriendsFlow: StateFlow<List<Friend>>
    val liveConnectionStateFlow: StateFlow<ClientConnectionState>

    fun updateConnectionStateObservable(liveConnectionState: ClientConnectionState)

    fun resetServerShutdownWarning()
    fun onServerShutdownAnnouncedAtTime(shutdownAtTime: Long)
    fun onServerShutdownCancelled()
    val serverShutdownAtTimeAnnouncedObservable: Observable<ServerShutdownState>

    /**
     * Shows a message from a string resource, with optional code text and format params; isLong
     * defaults to true, and params comes last so it can follow named arguments.
     */
    fun showMessage(
        @StringRes messageResId: Int,
        codeMessage: String? = null,
        isLong: Boolean = true,
        vararg params: String,
    )
    fun showMessage(message: String)
}
