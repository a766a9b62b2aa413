/*
 * Maps between board squares and pixel positions for a square board of boardSizePx pixels,
 * optionally flipped. Layout methods turn a square's unit coordinates from squareToOffset into
 * pixels through flipOffset. Hit-testing methods go the other way, turning a touch point into a
 * Square or null.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.geometry.Offset
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import kotlin.math.abs

data class BoardGeometry(
    val boardSizePx: Float,
    val isFlipped: Boolean,
) {
    val squareSize = boardSizePx / 8

    /**
     * Takes coordinates in square units and, when flipped, mirrors each axis as 8 - v -
     * squareCorrection before scaling. With 100 px squares, unit x 0 becomes 700 as a top-left
     * corner (correction 1), and unit x 0.5 becomes 750 as a center (correction 0).
     */
    fun flipOffset(offset: Offset, squareCorrection: Float): Offset {
        val currentXValue = offset.x
        val normalizedX =
            if (isFlipped) 8 - currentXValue - squareCorrection else currentXValue
        val currentYValue = offset.y
        val normalizedY =
            (if (isFlipped) 8 - currentYValue - squareCorrection else currentYValue) * squareSize
        return Offset(normalizedX * squareSize, normalizedY)
    }

    fun squareAtOffsetClamped(boardPosition: Offset): Square? {
        if (abs(squareSize) < 1e-3f) {
            // no square can be resolved while the board has no size
            return null
        }

        val xOffset = boardPosition.x
        if (!xOffset.isFinite()) {
            return null
        }

        val yOffset = boardPosition.y
        if (!yOffset.isFinite()) {
            return null
        }

        // Clamps off-board points onto the nearest edge square, e.g. x -30 or 900 on an 800 px
        // board becomes 0 or 799. Boards under 1 px clamp to 0.
        val maxSize = (boardSizePx - 1f).let { if (it < 0f) 0f else it }
        val xx = xOffset.coerceIn(0f, maxSize)
        val yy = yOffset.coerceIn(0f, maxSize)

        return squareAt(xx, yy)
    }

    fun squareAt(x: Float, y: Float): Square? {
        // возвращаем null если кликнули мимо доски (в том числе с координатами < 0)
        val xx = if (x < 0) return null else x
        val yy = if (y < 0) return null else y

        if (abs(squareSize) < 1e-3f) {
            return null
        }

        // NaN gets past the negative checks above, because comparisons with NaN are false, so it
        // is caught here.
        if (!xx.isFinite() || !yy.isFinite()) {
            // infinite or NaN positions map to no square
            return null
        }

        val x1 = (xx / squareSize).toInt()
        val y1 = (yy / squareSize).toInt()


        if (x1 > 7 || x1 < 0 || y1 > 7 || y1 < 0) {
            return null
        }

        // Indices are mirrored when flipped, and rows count down from the top. On an 800 px board,
        // x 250, y 50 gives indices 2 and 0, so File.entries[2] with Rank.entries[7]. When
        // flipped, it gives File.entries[5] with Rank.entries[0].
        val xx1 = if (!isFlipped) x1 else 7 - x1
        val yy1 = if (!isFlipped) y1 else 7 - y1
        return SquareRegistry.getSquare(File.entries[xx1], Rank.entries[7 - yy1])
    }

    fun squareAtOffset(offset: Offset) = squareAt(offset.x, offset.y)

    // LAYOUTS
    fun centerOffsetOf(square: Square): Offset {
        val initial = squareToOffset(square)
        val withHalfOffset = initial + Offset(0.5f, 0.5f)
        return flipOffset(withHalfOffset, 0f)
    }

    fun offsetOf(square: Square): Offset {
        val initial = squareToOffset(square)
        return flipOffset(initial, 1f)
    }

    /**
     * Converts a displacement, not a position: scaled to pixels and negated when flipped, with
     * toBoardOffset as its inverse.
     */
    fun toDisplayOffset(boardOffset: Offset): Offset = (boardOffset * squareSize).let {
        if (isFlipped) Offset.Zero - it else it
    }

    fun toBoardOffset(displayOffset: Offset): Offset = (displayOffset / squareSize).let {
        if (isFlipped) Offset.Zero - it else it
    }
}
