/*
 * Forwards each world background value it receives to the view model's state store as an
 * OnWorldBackgroundChanged action.
 */
package com.cydario.slowchess.presentation

import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.worldtheme.WorldBackground

internal class ThemeStateCollector(private val viewModel: SlowChessViewModel) {
    suspend operator fun invoke(state: WorldBackground) {
        viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnWorldBackgroundChanged(state))
    }
}
