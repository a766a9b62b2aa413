/*
 * Enumerates the inputs a time-control screen can receive. Taps and dismissals are plain objects
 * with no data. Updates that carry a value, such as a friend's presence, the live connection state
 * or a chosen game or time mode, are data classes holding that value.
 */
package com.cydario.play.timecontrol.model

import com.cydario.live.model.ConnectionState
import com.cydario.utils.chess.PresenceStatus

sealed class TimeControlEvent {
    /**
     * Parameterless events are singletons, so equality checks and when-branches match them
     * directly.
     */
    data object OnOpened : TimeControlEvent()
    data object OnTimePickerClick : TimeControlEvent()
    data object OnDismissTimePicker : TimeControlEvent()
    data object OnAdultDisclaimerGoToFriends : TimeControlEvent()
    data object OnDismissed : TimeControlEvent()
    data object OnPopupDismissed : TimeControlEvent()
    data object OnStartClicked : TimeControlEvent()
    data object OnReconnectClicked : TimeControlEvent()
    data class OnFriendStatusUpdated(val indicator: PresenceStatus) : TimeControlEvent()
    data class OnConnectionStateUpdated(val connectionState: ConnectionState) : TimeControlEvent()
    data class OnGameModeSelected(val gameMode: GameMode) : TimeControlEvent()
    data class OnTimeModeSelected(val timeMode: TimeControlMode) : TimeControlEvent()
}
