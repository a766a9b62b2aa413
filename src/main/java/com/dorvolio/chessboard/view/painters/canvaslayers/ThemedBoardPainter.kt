package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Path
import androidx.core.graphics.withSave
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.v2.SquareStyle
import com.dorvolio.chessboard.view.painters.Painter

/**
 * Paints the board background from the theme.
 *
 * @param boardClipPathProvider a function to get the path to clip board drawing
 */
class ThemedBoardPainter(
    private val boardClipPathProvider: () -> Path?,
) : Painter {

    /**
     * Both painters are built once and reused on every draw.
     */
    private val bitmapPainter = BoardBitmapPainter()
    private val backgroundPainter = BoardBackgroundPainter()

    override fun draw(
        canvas: Canvas,
        boardFlipped: Boolean,
        coordinatesOffset: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme
    ) {
        // Clip to board path if present
        canvas.withSave {
            // withSave restores the canvas after the block, so the clip never reaches later
            // painters. A null path draws the board unclipped.
            boardClipPathProvider()?.let { clipPath(it) }
            when (val boardTheme = theme.background) {
                is SquareStyle.Graphics -> bitmapPainter.drawBitmap(canvas, squareSize, boardTheme.bitmap)
                is SquareStyle.DarkAndLightSquares -> backgroundPainter.drawBackground(
                    canvas, squareSize, boardTheme
                )
            }
        }
    }
}
