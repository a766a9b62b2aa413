/*
 * Draws a non-interactive chessboard for the current review model and fades two overlays in and
 * out on top of it. The board gets its position and feedback from the model's metadata, and its
 * moves animate faster while a review is auto-advancing. Both overlays share one visibility flag,
 * which is true only for a ReviewState whose summary display is not Hidden. A remembered width
 * state is handed to SummaryVisibilityContent and then read here to work out the horizontal offset
 * passed to EvaluationBarContent. That offset stays NaN until the width is positive.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.cydario.chessboard.chessboard.ChessboardWithController
import com.cydario.chessboard.chessboard.rememberChessboardStateHolder
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.utils.interfaces.SoundPlayer

/** Content of the game review layout: the board and the overlays shown while a summary is displayed. */
class GameReviewLayoutContent(
    val model: ReviewScreenState,
    val boardPreferences: SoundPlayer,
    val boardTheme: ChessboardThemeSource,
    val density: Density,
    val extraOffset: Float,
    val rowOffsetProvider: BoardLayoutSpec,
) {
    /**
     * Must run inside a BoxScope, because both overlays use the Box-only matchParentSize and align
     * modifiers through scope.
     */
    @Composable
    fun invoke(scope: BoxScope) {
        val chessboardState =
            rememberChessboardStateHolder(
                boardPreferences,
                position = model.metadata.boardState,
                feedbackByMoveCount = model.metadata.feedback,
            )

        // Moves animate only when the board shows the latest position.
        val animateMoves = model.metadata.boardState.isLatestPosition
        // Only a ReviewState can be auto-advancing, so every other model state gets
        // AnimationSpeed.REGULAR.
        val isSpeedAnimation = model is ReviewScreenState.ReviewState && model.isAutoAdvancing
        val animationSpeed = if (isSpeedAnimation) AnimationSpeed.FAST else AnimationSpeed.REGULAR

        ChessboardWithController(
            chessboardState,
            boardTheme,
            animationSpeed = animationSpeed,
            interactive = false,
            animateMoves = animateMoves,
            boardFlipped = model.metadata.isBoardFlipped,
        )

        // Remembered across recompositions; 0 means the slot has not reported its size yet.
        val evaluationBarWidth = remember { mutableFloatStateOf(0f) }
        // Smart cast; any other state yields null, and that null is what EvaluationBarContent
        // receives.
        val stateWithEvalBar =
            if (model is ReviewScreenState.ReviewState) model else null
        val showEvaluationBar =
            stateWithEvalBar != null &&
                stateWithEvalBar.summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden

        // Fills the Box exactly; it fades in step with the second overlay because both read
        // showEvaluationBar.
        AnimatedVisibility(
            visible = showEvaluationBar,
            modifier = with(scope) { Modifier.matchParentSize() },
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(SummaryVisibilityContent(scope, evaluationBarWidth)) { invoke() }
        }

        // Measured width in dp plus the extra offset and the row spacing; unspecified until measured.
        val extraOffsetPx = if (evaluationBarWidth.floatValue > 0) {
            // The stored width is treated as pixels and turned into dp. For example, 96f at
            // density 2 gives 48 dp, and an extraOffset of 8 makes 56.
            val evalBarWidth = with(density) { evaluationBarWidth.floatValue.toDp().value } + extraOffset
            // Continuing the example, a spacing of 4 makes the offset 60.
            rowOffsetProvider.spacing + evalBarWidth
        } else {
            // NaN marks the offset as unknown, so a width of 0 is never passed on as a real
            // offset.
            Float.NaN
        }

        AnimatedVisibility(
            modifier = with(scope) { Modifier.align(Alignment.Center) }.fillMaxSize(),
            visible = showEvaluationBar,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(EvaluationBarContent(stateWithEvalBar, extraOffsetPx)) { invoke() }
        }
    }
}
