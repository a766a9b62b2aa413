/*
 * Two helpers: one fills the draw area with fadeOverlayColor at an alpha taken from an animation,
 * and the other builds a copy of the solve state with a new avatar state.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State
import org.orbitmvi.orbit.syntax.IntentContext

/** Covers the drawn area with [fadeOverlayColor] at the animated alpha. */
fun DrawScope.drawFadeOverlay(progress: Animatable<Float, AnimationVector1D>) {
    drawRect(color = fadeOverlayColor.copy(alpha = progress.value))
}

/**
 * Only returns the copy; nothing here applies it to the container.
 */
fun IntentContext<State>.updateAnimatedAvatarState(
        animatedAvatarState: AnimatedAvatarState,
    ) = state.copy(animatedAvatar = animatedAvatarState)
