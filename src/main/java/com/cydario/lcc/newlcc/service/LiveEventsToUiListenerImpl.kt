/*
 * Bridges live-connection events to the UI. Friends and player-connection state are held in
 * `StateFlow`s whose mutable sources are visible to this module. The connection state is held in a
 * `StateFlow` that starts as `LoggedOut`. Server-shutdown warnings go out through a
 * `BehaviorSubject`, so a new subscriber gets the latest state. Messages are shown as toasts built
 * with the injected `Context`.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import android.widget.Toast
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LiveEventsToUiListener
import com.cydario.lcc.newlcc.ServerShutdownState
import com.cydario.logging.Logger
import com.cydario.slowchess.Friend
import java.util.MissingFormatArgumentException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.subjects.BehaviorSubject

class LiveEventsToUiListenerImpl @Inject constructor(
    private val context: Context
) : LiveEventsToUiListener {

    /**
     * Both flags default to true, so both players count as connected until told otherwise.
     */
    data class GamePlayersConnectionState(
        var isMyPlayerConnected: Boolean = true,
        var isOpponentConnected: Boolean = true
    )

    /**
     * Internal so code in this module can publish updates; outside callers see only the read-only
     * `onlineFriendsFlow`.
     */
    internal val mutableFriendsFlow = MutableStateFlow<List<Friend>>(emptyList())

    override val onlineFriendsFlow: StateFlow<List<Friend>> = mutableFriendsFlow

    internal val mutablePlayersStateFlow = MutableStateFlow(GamePlayersConnectionState())

    override val playersStateFlow: StateFlow<GamePlayersConnectionState> = mutablePlayersStateFlow

    private val _liveConnectionStateFlow = MutableStateFlow<ClientConnectionState>(ClientConnectionState.LoggedOut)

    override val liveConnectionStateFlow: MutableStateFlow<ClientConnectionState> = _liveConnectionStateFlow

    /**
     * Has no value until the first event arrives; after that, each new subscriber first receives
     * the most recent state.
     */
    override val serverShutdownAtTimeAnnouncedObservable: BehaviorSubject<ServerShutdownState> =
        BehaviorSubject.create()

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageResId: Int, codeMessage: String?, isLong: Boolean, vararg params: String) {
        // A resource id of -1 means there is no message to show.
        if (messageResId == -1) return
        // `getString` throws `MissingFormatArgumentException` when the string has more
        // placeholders than `params`. For example, a string with two `%s` and one param throws.
        // The exception is logged with `codeMessage` and the params, and no toast is shown.
        try {
            when (isLong) {
                true -> Toast.makeText(context, context.getString(messageResId, *params), Toast.LENGTH_LONG).show()
                else -> Toast.makeText(context, context.getString(messageResId, *params), Toast.LENGTH_SHORT).show()
            }
        } catch (e: MissingFormatArgumentException) {
            val message = "codeMessage=$codeMessage, stringArgs=${params.contentToString()}"
            Logger.errorWithThrowable("LiveCodemessage", RuntimeException(message, e), message)
        }
    }

    override fun onServerShutdownAnnouncedAtTime(shutdownAtTime: Long) {
        serverShutdownAtTimeAnnouncedObservable.onNext(ServerShutdownState.ShutdownIn(shutdownAtTime))
    }

    override fun onServerShutdownCancelled() {
        // Emits the cancellation, then `NoWarning`, so current subscribers see the cancel and
        // later subscribers get `NoWarning` replayed.
        serverShutdownAtTimeAnnouncedObservable.onNext(ServerShutdownState.ShutdownCancelled)
        serverShutdownAtTimeAnnouncedObservable.onNext(ServerShutdownState.NoWarning)
    }

    override fun resetServerShutdownWarning() {
        serverShutdownAtTimeAnnouncedObservable.onNext(ServerShutdownState.NoWarning)
    }

    override fun updateConnectionStateObservable(liveConnectionState: ClientConnectionState) {
        _liveConnectionStateFlow.value = liveConnectionState
    }
}
