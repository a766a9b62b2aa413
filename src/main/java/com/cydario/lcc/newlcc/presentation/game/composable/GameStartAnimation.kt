/*
 * Plays a one-time board reveal when a game starts. It loads the board and piece theme, turns a
 * flag on for 1600 ms, and animates scale values from a boolean transition to draw the board.
 * AnimationComplete is sent once the transition settles back to false, or at once if loading the
 * theme fails.
 */
package com.cydario.lcc.newlcc.presentation.game.composable

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.updateTransition
import androidx.compose.ui.Modifier
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.Event
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.State
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.delay

@Composable
fun GameStartAnimation(
    chessboardThemeLoader: ChessboardThemeSource,
    animating: State.Action.ConnectionPrompt.Animation.GameStart,
    enabled: Boolean,
    position: GenericVariant,
    onEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    val renderModelState = remember { mutableStateOf<BoardTheme?>(null) }
    val theme = animating.getChessboardTheme()
    val themePieces = animating.getPiecesTheme()

    // If the board theme cannot be loaded, the animation is skipped.
    LaunchedEffect(theme, themePieces) {
        try {
            // The loaded theme goes into renderModelState, which is passed as is to the content so
            // it can read the theme itself.
            renderModelState.value =
                chessboardThemeLoader.updateRenderState(animating.getChessboardTheme(), animating.getPiecesTheme())
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            onEvent(Event.AnimationComplete)
        }
    }
    val renderModel = renderModelState.value
    val state = remember { mutableStateOf(false) }
    LaunchedEffect(renderModel, animating) {
        // If no theme is loaded yet, or the animation is already finished, the flag stays false
        // and the transition never leaves its resting state.
        if (renderModelState.value == null || animating.isFinished()) {
            state.value = false
        } else {
            state.value = true
            // Each change of the flag starts 300 ms tweens. For example, the flag turns true at 0
            // ms, turns false at 1600 ms, and the transition settles at about 1900 ms.
            delay(1600L)
            state.value = false
        }
    }
    val isAnimationStarted by state
    val transition = updateTransition(isAnimationStarted, "RevealChoreography")
    LaunchedEffect(renderModel, transition.currentState, isAnimationStarted) {
        // Requiring a loaded theme keeps this from firing on first composition, when the current
        // and target states are both already false.
        if (renderModelState.value != null && transition.currentState == isAnimationStarted && !isAnimationStarted) {
            onEvent(Event.AnimationComplete)
        }
    }
    val scaleX by transition.animateFloat(
        transitionSpec = {
            tween(300)
        },
    ) {
        if (it) 0.5f else 1f
    }
    val revealSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
        tween(300)
    }
    // At rest scaleY is 0, so the board is hidden. It grows to full height as the flag turns true
    // and flattens again when it turns false.
    val scaleY by transition.animateFloat(
        transitionSpec = revealSpec,
    ) {
        if (it) 1f else 0f
    }
    val drawScale by transition.animateFloat(
        transitionSpec = revealSpec,
    ) {
        if (it) 1f else 1.2f
    }
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        BoxWithConstraintsContent(
            scaleX = scaleX,
            scaleY = scaleY,
            renderModelState = renderModelState,
            drawScale = drawScale,
            variant = position,
            enabled = enabled,
        )
    }
}
