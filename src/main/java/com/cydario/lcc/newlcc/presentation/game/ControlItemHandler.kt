/*
 * Adapts one of two callbacks into a single one-argument function chosen by kind: kind 0 stores a
 * finished game into a Bundle under "finished_game", and any other kind maps a control-bar button
 * to a puzzle-solve event for the wrapped event handler. The value and handler types are fixed by
 * kind, so a mismatch fails with a cast exception when invoked.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Bundle
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import kotlin.jvm.functions.Function1

class ControlItemHandler(
    private val kind: Int,
    private val handler: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as Bundle).putParcelable("finished_game", handler as FinishedLiveChessGame)
            else -> {
                val onEvent = handler as Function1<PuzzleWorldSolveViewModel.Event, Unit>
                // Any ControlItem without a matching branch is ignored.
                when (val item = value as com.cydario.chessboard.controls.ControlItem) {
                    is com.cydario.chessboard.controls.ControlItem.SettingsButton -> onEvent.invoke(
                        PuzzleWorldSolveViewModel.Event.OnSettingsClicked
                    )
                    is com.cydario.chessboard.controls.ControlItem.HintButton -> onEvent.invoke(
                        PuzzleWorldSolveViewModel.Event.OnHintClicked
                    )
                    is com.cydario.chessboard.controls.ControlItem.BackButton -> onEvent.invoke(
                        PuzzleWorldSolveViewModel.Event.OnMoveBackClicked
                    )
                    is com.cydario.chessboard.controls.ControlItem.ForwardButton -> onEvent.invoke(
                        PuzzleWorldSolveViewModel.Event.OnMoveForwardClicked
                    )
                    // Compared by equality, not with an is check.
                    com.cydario.chessboard.controls.ControlItem.RetryButton -> onEvent.invoke(
                        PuzzleWorldSolveViewModel.Event.OnRetryClicked
                    )
                    else -> Unit
                }
            }
        }
    }
}
