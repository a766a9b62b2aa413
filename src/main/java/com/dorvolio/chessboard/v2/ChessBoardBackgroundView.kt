/*
 * Paints the board squares as the bottom layer of ChessBoardView. On every draw it reads the flip
 * state, square size and theme from that view, so nothing is cached between draws.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.dorvolio.chessboard.view.painters.canvaslayers.ThemedBoardPainter

/**
 * The bottom layer of ChessBoardView: the squares, painted from the board's theme.
 */
@SuppressLint("ViewConstructor")
internal class ChessBoardBackgroundView(
    context: Context,
    private val chessboardContext: ChessBoardView,
) : View(context, null, 0, 0) {

    private val painter = ThemedBoardPainter { null }

    override fun onDraw(canvas: Canvas) {
        painter.draw(canvas, chessboardContext.isFlipped, 0f, chessboardContext.squareSize, null, chessboardContext.theme)
    }
}
