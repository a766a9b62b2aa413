/*
 * Applies each new game state to the fragment's views and handlers.
 */
package com.cydario.bots.presentation.game

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class BotsUiStateCollector(private val fragment: BotGameFragment) : FlowCollector<BotsGameViewModel.State> {
    override suspend fun emit(value: BotsGameViewModel.State) {
        // The state is stored first so the handlers called below can see it.
        fragment.lastState = value
        if (value.isActive) {
            fragment.updateCaptures(value.gameMetadata)
        }
        val gameEnded = value is BotsGameViewModel.State.GameEnd
        // While hidden, the hint keeps its layout space (INVISIBLE) but the results button takes
        // none (GONE).
        fragment.binding.hint.visibility = if (gameEnded) View.INVISIBLE else View.VISIBLE
        fragment.binding.showResults.visibility = if (gameEnded) View.VISIBLE else View.GONE

        fragment.handleDialogs(value)
        fragment.updateBackPressCallback(value)
    }
}
