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
fun Board(
    controller: BoardController,
    setup: BoardStateHolder,
    modifier: Modifier = Modifier,
    isInteractive: Boolean = true,
    isAnimating: Boolean = false,
    isCoordinatesVisible: Boolean = true,
    topOverlay: @Composable OverlayMetrics.() -> Unit = {},
    bottomOverlay: @Composable OverlayMetrics.() -> Unit = {},
) {
    // Delegates positionally to the fuller overload, so argument order must match its parameter
    // list; drop mode is always NEAREST_SQUARE here.
    Board(
        controller,
        setup.theme,
        modifier,
        null,
        setup.callbacks,
        isInteractive,
        isAnimating,
        isCoordinatesVisible,
        false,
        DropMode.NEAREST_SQUARE,
        topOverlay,
        bottomOverlay,
    )
}
