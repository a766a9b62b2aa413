/*
 * Wraps a BoardGeometry so overlay code can get a square's point on the board and a Dp thickness
 * equal to one square's size.
 */
package com.cydario.chessboard.compose.overlay

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.render.BoardGeometry

internal class OverlayMetrics(
    private val geometry: BoardGeometry,
    density: Density,
) {
    /**
     * squareSize is converted from pixels to Dp with the given density, so the value is fixed when
     * this object is built.
     */
    val thickness: Dp = with(density) { geometry.squareSize.toDp() }

    fun toPoint(square: Square): Offset = geometry.offsetOf(square)
}
