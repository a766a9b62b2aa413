package com.cydario.puzzles.presentation.worldmap

import android.view.View
import com.cydario.utils_ui.TwoButtonDialogFragment
import org.orbitmvi.orbit.syntax.IntentContext

/** Hides the overlay and focuses the given level, if there is one. */
internal fun hideOverlayReducer(
    levelIndex: Int?,
): IntentContext<PuzzleWorldMapViewModel.State>.() -> PuzzleWorldMapViewModel.State = {
    state.copy(
        overlay = WorldMapOverlay.Hidden,
        levelFocus = levelIndex?.let { PuzzleWorldMapViewModel.LevelFocus(it, it) },
    )
}

/** Cancels the fragment's dialog when the view is clicked. */
internal fun cancelDialogOnClick(fragment: TwoButtonDialogFragment): (View) -> Unit = {
    fragment.dialog?.cancel()
}
