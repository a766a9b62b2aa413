/*
 * Holds the immutable state of a time-picker sheet and turns it into display rows for a fixed list
 * of four time modes. getTimeOptions combines the connection state and the friend's presence into
 * disabling messages, which only ever affect fast modes, so the slow row is always enabled.
 * Selection changes go through onTimeSelected and onGameModeSelected, which return copies and
 * leave the receiver untouched.
 */
package com.cydario.play.timecontrol.model

import com.cydario.R
import com.cydario.live.model.ConnectionState
import com.cydario.live.model.LiveSessionState
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource

data class TimeControlState(
    val mode: PlayMode,
    val gameMode: GameMode,
    val timeMode: TimeControlMode,
    val timePickerOpen: Boolean,
    val sheetVisible: Boolean,
    val connectionState: ConnectionState,
    val popupMetadata: PopupMetadata,
    val userType: UserType,
) {
    val isKid: Boolean
        get() = userType == UserType.KID

    /**
     * Builds one item per entry in timeModes, in that order. It throws IllegalArgumentException if
     * a fast mode has a minute count other than 5, 10 or 15.
     */
    fun getTimeOptions(): ArrayList<TimePickerDisplayItem> {
        // Null only when connected; every other state yields a message, and Failure is mapped by
        // its cause.
        val disabledMessage: StringResource? = when (connectionState) {
            ConnectionState.Connected -> null
            ConnectionState.Connecting -> StringResource.ofId(R.string.connecting)
            ConnectionState.Disconnected -> StringResource.ofId(R.string.disconnected)
            ConnectionState.Reconnecting -> StringResource.ofId(R.string.reconnecting_)
            is ConnectionState.Failure -> StringResource.ofId(
                when (connectionState.failure) {
                    // Both of these failure causes reuse the reconnecting text.
                    LiveSessionState.LiveSessionFailure,
                    LiveSessionState.NoConnection,
                    -> R.string.reconnecting_

                    LiveSessionState.OutdatedVersion -> R.string.new_version_available
                    LiveSessionState.OtherClientEntered -> R.string.another_login_detected
                    LiveSessionState.Kicked -> R.string.account_error
                    LiveSessionState.ServerError -> R.string.server_stopped
                    LiveSessionState.Unknown -> R.string.error
                }
            )
        }

        // In a Friend session, only ONLINE leaves fast modes usable; BUSY puts the friend's name
        // into the message.
        val playModeDisabledMessage: StringResource? = when (mode) {
            PlayMode.Play -> null
            is PlayMode.Friend -> when (mode.onlineIndicator) {
                PresenceStatus.BUSY -> StringResource.ofIdWithArgs(
                    R.string.player_is_unavailable,
                    mode.friend,
                )
                PresenceStatus.NONE -> StringResource.ofId(R.string.player_offline)
                PresenceStatus.ONLINE -> null
            }
        }

        return timeModes.mapTo(ArrayList(timeModes.size)) { mode ->
            val isFast = mode is TimeControlMode.Fast
            val icon = if (mode is TimeControlMode.Fast) {
                when (mode.minutes) {
                    5 -> R.drawable.ic_fast_chess_stroke
                    10 -> R.drawable.ic_fast_chess_10_min_stroke
                    15 -> R.drawable.ic_fast_chess_15_min_stroke
                    else -> throw IllegalArgumentException("Unsupported fast time mode: ${mode.minutes}")
                }
            } else R.drawable.ic_slow_chess_stroke
            val name = if (mode is TimeControlMode.Fast) {
                StringResource.ofPlural(R.plurals.x_min, mode.minutes, mode.minutes)
            } else {
                StringResource.ofId(R.string.slow)
            }

            // Fast modes are disabled in a Play session for any user who is not a kid. For
            // example, Fast(5) in Play mode for a non-kid user is disabled even when connected.
            val playModeRestricted = isFast && this.mode == PlayMode.Play && !isKid
            val connectionRestricted = isFast && disabledMessage != null
            val playDisabled = isFast && playModeDisabledMessage != null
            val enabled = !playModeRestricted && !connectionRestricted && !playDisabled

            val selected = mode == this.timeMode
            TimePickerDisplayItem(
                timeMode = mode,
                iconRes = icon,
                message = if (!enabled && disabledMessage != null) {
                    disabledMessage
                } else if (!enabled && playModeDisabledMessage != null) {
                    playModeDisabledMessage
                } else {
                    name
                },
                isEnabled = enabled,
                isSelected = selected,
            )
        }
    }

    /**
     * Returns a copy, so callers must keep the returned state.
     */
    fun onTimeSelected(timeMode: TimeControlMode): TimeControlState = copy(timeMode = timeMode)

    fun onGameModeSelected(gameMode: GameMode): TimeControlState = copy(gameMode = gameMode)

    companion object {
        // This order fixes the order of picker rows, and every fast entry needs a matching icon
        // case in getTimeOptions.
        private val timeModes = listOf(
            TimeControlMode.Fast(5),
            TimeControlMode.Fast(10),
            TimeControlMode.Fast(15),
            TimeControlMode.Slow.INSTANCE,
        )
    }
}
