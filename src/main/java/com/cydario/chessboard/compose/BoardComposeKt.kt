package com.cydario.chessboard.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.chessboard.compose.input.DropMode
import com.cydario.chessboard.compose.overlay.OverlayMetrics

/**
 * Chessboard driven by [controller], taking its theme and callbacks from [setup].
 * Dropped pieces snap to the nearest square.
 */
@Composable
internal fun Board(
    controller: BoardController,
    setup: BoardStateHolder,
    modifier: Modifier = Modifier,
    isInteractive: Boolean = true,
    isAnimating: Boolean = false,
    isCoordinatesVisible: Boolean = true,
    isFlipped: Boolean = false,
    topOverlay: @Composable OverlayMetrics.() -> Unit = {},
    bottomOverlay: @Composable OverlayMetrics.() -> Unit = {},
) {
    // Delegates to the fuller composable; drop mode is always NEAREST_SQUARE here; a flipped board
    // shows Black at the bottom.
    Chessboard(
        controller = controller,
        chessboardThemeLoader = setup.theme,
        modifier = modifier,
        animations = null,
        callbacks = setup.callbacks,
        animating = isAnimating,
        interactive = isInteractive,
        keyboardEnabled = false,
        flipped = isFlipped,
        inputMode = DropMode.NEAREST_SQUARE,
        topLayer = topOverlay,
        overlay = bottomOverlay,
        showCoordinates = isCoordinatesVisible,
    )
}
