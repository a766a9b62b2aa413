/*
 * Draws the board's pieces. Each frame clears a reused 8x8 grid, fills it from board.pieceAt for
 * every registered square placed at its flip-aware rank and file, then renders each occupied cell
 * that has a theme drawable through PieceRenderer. A layer filter can leave chosen squares empty
 * so another layer can draw them; the draw entry point passes a filter that hides none.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.v2.ChessBoardTheme

/**
 * Draws the pieces onto the canvas.
 */
class PieceLayer : CanvasLayer {
    private val noAnimationChecker = NoAnimationChecker()
    private val pieceGrid = PieceGrid()

    override fun draw(
        canvas: Canvas,
        boardFlipped: Boolean,
        coordinatesOffset: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        drawLayer(canvas, boardFlipped, squareSize, board, theme, noAnimationChecker)
    }

    /**
     * Stores pieces in a 8x8 grid for easy drawing.
     */
    class PieceGrid {
        // 8x8 grid representing the chessboard (rank 0-7, file 0-7)
        private val squares = Array(8) { arrayOfNulls<Piece>(8) }

        fun clear() {
            for (rank in 0 until 8) {
                for (file in 0 until 8) {
                    squares[rank][file] = null
                }
            }
        }

        /**
         * Squares reported by the filter stay empty. Squares mapping to the same cell overwrite
         * each other, and distances outside 0-7 throw.
         */
        fun load(
            board: Board,
            isFlipped: Boolean,
            squareAnimationStateChecker: CanvasLayer.LayerFilter
        ) {
            for (square in SquareRegistry.getAllSquares()) {
                val piece = board.pieceAt(square) ?: continue

                // Apply animation filtering if needed
                if (squareAnimationStateChecker.matches(square)) continue // Skip squares reported by the checker

                // Convert to grid coordinates (0-7)
                val rank = square.rankDistance(isFlipped)
                // Passing isFlipped keeps the grid in screen orientation, which drawLayer relies
                // on when it draws a cell at rank * squareSize.
                val file = square.fileDistance(isFlipped)
                squares[rank][file] = piece
            }
        }

        fun getPiece(rank: Int, file: Int): Piece? {
            return squares[rank][file]
        }
    }

    class NoAnimationChecker : CanvasLayer.LayerFilter {
        override fun matches(square: Square): Boolean {
            return false
        }
    }

    override fun drawLayer(
        canvas: Canvas,
        boardFlipped: Boolean,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        squareAnimationStateChecker: CanvasLayer.LayerFilter
    ) {
        // A null board draws nothing and leaves the grid untouched until the next load clears it.
        if (board == null) return

        // Clearing is required because load writes only occupied, unfiltered squares.
        pieceGrid.clear()
        pieceGrid.load(board, boardFlipped, squareAnimationStateChecker)

        for (rank in 0 until 8) {
            for (file in 0 until 8) {
                val piece = pieceGrid.getPiece(rank, file) ?: continue
                // A piece with no drawable in the theme is skipped silently.
                val draw = theme.piecesGraphics[piece] ?: continue

                PieceRenderer.drawPiece(
                    canvas = canvas,
                    file = file,
                    rank = rank,
                    squareSize = squareSize,
                    pieceGraphics = draw,
                    alignTop = false
                )
            }
        }
    }
}
