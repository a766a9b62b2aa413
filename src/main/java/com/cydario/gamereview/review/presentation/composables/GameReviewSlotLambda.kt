/*
 * Wraps two composable slot bodies as classes whose invoke draws on values captured at
 * construction. One shows the coach selector for the review screen, and the other shows the games
 * list section. Each keeps its callback stable across recompositions with remember, keyed on what
 * the callback depends on. Neither invoke reads its scope parameter.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.y1_2
import com.cydario.avatar.presentation.composables.CoachAnimationState
import com.cydario.avatar.presentation.composables.CoachSelector
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.mygames.presentation.MyGamesState
import com.cydario.mygames.presentation.composables.GamesSection

/** Coach slot content of GameReviewLayout. */
class GameReviewSlotLambda(
  private val state: ReviewScreenState,
  private val clientRiveController: CoachAnimationState,
  private val coachState: y1_2,
) {
  @Composable
  operator fun invoke(scope: b0.j_2) {
    val coach = state.reviewInfo.coach
    // Coach interaction is enabled only in ReviewState and only when its summary display is not
    // Hidden. Every other screen state disables it.
    val coachEnabled = state is ReviewScreenState.ReviewState &&
        (state as ReviewScreenState.ReviewState).summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden
    // Keyed on coachState, so the same click handler instance is reused until coachState changes.
    val onClick = remember(coachState) { CoachClickLambda(0, coachState) }
    CoachSelector(
      coach,
      null,
      clientRiveController,
      coachEnabled,
      onClick,
    )
  }
}

/** Item content of the games list. */
class MyGamesSlotLambda(
  private val state: MyGamesState.Content,
  private val player1: ChessboardThemeSource,
  private val onEvent: (Any?) -> Unit,
) {
  @Composable
  operator fun invoke(scope: d0.e_2) {
    // The wrapper is rebuilt only when onEvent changes, which gives GamesSection the same handler
    // instance across recompositions.
    val eventHandler = remember(onEvent) { { event: Any? -> onEvent(event) } }
    GamesSection(
      state,
      player1,
      null,
      eventHandler,
    )
  }
}
