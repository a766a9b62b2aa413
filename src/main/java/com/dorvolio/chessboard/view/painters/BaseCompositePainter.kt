/*
 * Forwards one draw call, with identical arguments, to each wrapped painter in constructor order,
 * so later painters draw over earlier ones; draw is final, so subclasses only choose the painters.
 */
package com.dorvolio.chessboard.view.painters

import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme

open class BaseCompositePainter(vararg painters: Painter) : Painter {
    private val painters: List<Painter> = painters.toList()

    final override fun draw(
        canvas: Canvas,
        boardFlipped: Boolean,
        coordinatesOffset: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme
    ) {
        painters.forEach { it.draw(canvas, boardFlipped, coordinatesOffset, squareSize, board, theme) }
    }
}
