/*
 * Checks the options that getTimeOptions builds for the time picker: which time modes appear and
 * in what order, which are enabled, and which is selected. One builder fixes every field except
 * the play mode, the user type and the connection. Each test varies only those, and the friend
 * test does it by copying one connected base state.
 */
package com.cydario.play.timecontrol

import com.cydario.live.model.ConnectionState
import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils.user.UserType
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeControlStateTest {

    /**
     * Slow is the state's chosen time mode, which is why the tests expect the fourth option, Slow,
     * to be the only one selected. The game mode, popup and open picker stay the same, so only the
     * three parameters can change the options.
     */
    private fun state(mode: PlayMode, userType: UserType, connection: ConnectionState) = TimeControlState(
        mode = mode,
        gameMode = GameMode.VS_KID,
        timeMode = TimeControlMode.Slow.INSTANCE,
        timePickerOpen = true,
        sheetVisible = true,
        connectionState = connection,
        popupMetadata = PopupMetadata.None,
        userType = userType,
    )

    @Test
    fun `the picker offers 5, 10, 15 minutes and Slow, fast ones only to a connected kid`() {
        val kid = state(PlayMode.Play, UserType.KID, ConnectionState.Connected).getTimeOptions()
        assertEquals(
            listOf(TimeControlMode.Fast(5), TimeControlMode.Fast(10), TimeControlMode.Fast(15), TimeControlMode.Slow.INSTANCE),
            kid.map { it.timeMode },
        )
        assertEquals(listOf(true, true, true, true), kid.map { it.isEnabled })
        // Exactly one option is selected: the one equal to the state's timeMode.
        assertEquals(listOf(false, false, false, true), kid.map { it.isSelected })

        val parent = state(PlayMode.Play, UserType.PARENT, ConnectionState.Connected).getTimeOptions()
        // A connected parent in plain play gets only Slow: all three fast modes are disabled.
        assertEquals(listOf(false, false, false, true), parent.map { it.isEnabled })
    }

    @Test
    fun `fast modes with a friend need the friend online and the connection up`() {
        val online = state(PlayMode.Friend("anna", PresenceStatus.ONLINE), UserType.PARENT, ConnectionState.Connected)
        assertEquals(listOf(true, true, true, true), online.getTimeOptions().map { it.isEnabled })
        // The friend's presence is the only change, and BUSY alone turns the three fast modes off.
        val busy = online.copy(mode = PlayMode.Friend("anna", PresenceStatus.BUSY))
        assertEquals(listOf(false, false, false, true), busy.getTimeOptions().map { it.isEnabled })
        // The friend is still ONLINE here, so the lost connection alone disables the fast modes.
        val offline = online.copy(connectionState = ConnectionState.Disconnected)
        assertEquals(listOf(false, false, false, true), offline.getTimeOptions().map { it.isEnabled })
    }
}
