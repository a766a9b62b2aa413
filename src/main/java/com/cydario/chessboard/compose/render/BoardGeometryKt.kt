/*
 * Helpers that build BoardGeometry: unit-square coordinates for a square, and a composable that
 * caches the geometry for a given size and flip.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.dorvolio.chessboard.Square

private val accentColor = Color(0xFFD64545)

internal fun squareToOffset(square: Square): Offset {
    // Gives unflipped coordinates in square units, and BoardGeometry.flipOffset then applies
    // flipping and pixel scaling.
    val x = square.fileDistance(false).toFloat()
    val y = square.rankDistance(false).toFloat()
    return Offset(x, y)
}


@Composable
internal fun rememberBoardGeometry(boardSize: Dp, isFlipped: Boolean): BoardGeometry {
    val density = LocalDensity.current
    // Rebuilt only when size, flip or density change, since density is needed to turn the Dp size
    // into pixels.
    return remember(boardSize, isFlipped, density) {
        BoardGeometry(
            boardSizePx = with(density) { boardSize.toPx() },
            isFlipped = isFlipped,
        )
    }
}
