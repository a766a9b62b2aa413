/*
 * Waits 160 milliseconds and then dispatches OnSettingDismissDelayPassed; cancelling the coroutine
 * during the wait means nothing is dispatched.
 */
package com.cydario.slowchess.presentation

import com.cydario.slowchess.data.SlowChessGameAction
import kotlinx.coroutines.delay

@Suppress("MagicNumber")
internal class SettingsDismissTimer(
    private val viewModel: SlowChessViewModel
) {
    suspend fun run() {
        delay(160)
        viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnSettingDismissDelayPassed)
    }
}
