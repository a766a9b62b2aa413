/*
 * Draws the lesson board for a Level state. It builds a chessboard controller from the current
 * board state and reports each state change back as OnBoardSettled. It also overlays a star when
 * the displayed position's goal is a star, drawn as earned once the position has a result.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.lessons.model.LearnToPlayPosition
import com.cydario.lessons.model.BoardEvent

internal class LearnToPlayBoardContent(
    private val state: LearnToPlayViewModel.State.Level,
    private val onAction: (LearnToPlayViewModel.Event) -> Unit,
    private val chessboardSetupHolder: BoardStateHolder,
) {

    // Drawn inside the board's box; the scope itself is not used.
    @Composable
    operator fun invoke(scope: BoxScope) {
   	 val currentBoardState = state.boardState

   	 val controller = rememberChessboardController(
   		 newState = currentBoardState,
   		 variant = state.initialPosition,
   		 onStateChanged = { newState ->
   			 onAction(LearnToPlayViewModel.Event.OnBoardSettled(newState))
   		 },
   		 side = SideFilter.WHITE,
   	 )
   	 val position = state.boardState.displayedPosition
   	 // A position that is not a LearnToPlayPosition, or whose goal is not a Star, yields no square
   	 // and false, so the top overlay draws nothing.
   	 val (starSquare, goalCompleted) = if (position is LearnToPlayPosition) {
   		 val goal = position.goal
   		 if (goal is BoardEvent.Star) {
   			 goal.square to (position.result != null)
   		 } else null to false
   	 } else null to false

   	 Board(
   		 controller = controller,
   		 setup = chessboardSetupHolder,
   		 isInteractive = state.boardEnabled,
   		 topOverlay = {
   			 starSquare?.let { drawStarOnSquare(square = it, earned = goalCompleted) }
   		 }
   	 )
    }

}
