/*
 * Holds four unrelated transforms picked by caseIndex, each casting captured and the invoke
 * argument to the types its case needs.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.CategoryState.AvatarAppearanceState
import com.cydario.settings.GamesAndPuzzlesViewModel
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.presentation.search.VideoSearchActivity
import org.orbitmvi.orbit.syntax.IntentContext

class AvatarShopMultiReducer(
    private val caseIndex: Int,
    private val captured: Any,
) : (Any?) -> Any?{
    override fun invoke(dontCare: Any?): Any? {
        return when (caseIndex) {
        0 -> {
            val event = captured as AvatarScreenEvent.ColorSelected
            // For an appearance state, selectedColorIndex becomes the color's position in colors,
            // or -1 if indexOf finds no equal; other categories return unchanged.
            when(val state = dontCare as CategoryState) {
            is AvatarAppearanceState -> state.copy(
                selectedColorIndex = state.colors.indexOf(event.color),
            )
            is CategoryState.Outfit,
            is CategoryState.Boards,
            is CategoryState.Pieces,
             -> state
            }
        }

        1 -> {
            val event = captured as GamesAndPuzzlesViewModel.SettingsEvent.OnFlipBoardToggled
            val context = dontCare as IntentContext<GamesAndPuzzlesViewModel.GamesAndPuzzlesState>
            context.state.copy(flipBoardPassAndPlay = event.enabled)
        }

        // Here captured is the activity and the argument is the chosen video; the result is
        // whatever onVideoSelected returns.
        2 -> {
            val context = captured as VideoSearchActivity
            val video = dontCare as VideoDisplayItem
            context.onVideoSelected(video)
        }

        else -> {
            // Any other caseIndex builds a string of c() in single quotes, a space, then b().
            val value = dontCare as z2.b0_2
            "'${value.c()}' ${value.b()}"
        }
        }
    }
}
