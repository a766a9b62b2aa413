package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.graphics.GraphicsLayerScope

// Follows the running transition; without one, the layer is hidden while a transition is pending.
internal fun avatarGraphicsLayerAlpha(
    transition: VisibilityTransition?,
    pendingTransition: PuzzleWorldMapViewModel.Transition?,
): GraphicsLayerScope.() -> Unit = {
    alpha = if (transition != null) transition.visibility else if (pendingTransition == null) 1f else 0f
}
