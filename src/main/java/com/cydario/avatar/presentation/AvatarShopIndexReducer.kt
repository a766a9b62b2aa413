/*
 * Holds one of two state transforms, chosen by caseIndex and applied to the argument passed to
 * invoke.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarListItem
import com.cydario.avatar.model.CategoryState
import com.cydario.settings.GamesAndPuzzlesViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class AvatarShopIndexReducer(
    private val caseIndex: Int,
    private val captured: Any,
) : (Any?) -> Any?{
    override fun invoke(dontCare: Any?): Any? {
        return when (caseIndex) {
        0 -> {
        val event = captured as AvatarListItem
        val state = dontCare as CategoryState
        // indexOfFirst gives -1 when no item has the event's code, so the first index passed is -1
        // then; the second is always -1.
        state.withIndices(state.items.indexOfFirst { it.item.code == event.code }, -1)

        }
        else -> {
        val event = captured as GamesAndPuzzlesViewModel.SettingsEvent.OnLiveConfirmMoveToggled
        val context = dontCare as IntentContext<GamesAndPuzzlesViewModel.GamesAndPuzzlesState>
        context.state.copy(liveConfirmMove = event.enabled)
        }
        }
    }
}
