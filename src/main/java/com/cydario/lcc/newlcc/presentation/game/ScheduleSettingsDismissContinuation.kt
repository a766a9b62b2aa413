/*
 * Waits 160 ms, then tells the state store the settings were dismissed.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.GameEvent
import kotlinx.coroutines.delay

suspend fun LiveChessGameViewModel.scheduleSettingsDismiss() {
    delay(160L)
    stateStore.dispatch(GameEvent.SettingsDismissed)
}
