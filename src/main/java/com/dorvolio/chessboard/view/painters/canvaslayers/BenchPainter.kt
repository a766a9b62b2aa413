/*
 * Draws extra bench pieces outside the 8x8 board using grid cells with rank or file 8 and 9. When
 * the board is unflipped, entries from CustomSquare.regularPieces fill a 2x6 black bench below the
 * board. When it is flipped, CustomSquare.specialPieces fill a 6x2 white bench to its right. Each
 * drawBench call clears the matching reused grid, reloads it, then renders each occupied cell with
 * its theme drawable through PieceRenderer. drawBenchPieces separately draws an indicator bitmap
 * and two drawables at fixed cells.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.custom.CustomSquare
import com.dorvolio.chessboard.view.painters.Painter

class BenchPainter : Painter {

    private val blackBench = BlackBenchSquares()
    private val whiteBench = WhiteBenchSquares()
    private val indicatorPainter = IndicatorPainter()

    /**
     * Stores pieces by board-grid rank 8-9 and file 0-5; both loading and reading subtract 8 from
     * the rank, so callers use board-grid coordinates.
     */
    class BlackBenchSquares {
        // 2x6 array for black pieces (8 -> 9) × (0 -> 5)
        private val squares = Array(2) { arrayOfNulls<Piece>(6) }

        fun clear() {
            for (rank in 0 until 2) {
                for (file in 0 until 6) {
                    squares[rank][file] = null
                }
            }
        }

        // Later entries on the same cell overwrite earlier ones; an entry whose rank distance is
        // outside 8-9 or file distance outside 0-5 throws ArrayIndexOutOfBoundsException.
        fun loadEntries(benchEntries: Set<Map.Entry<CustomSquare, Piece>>) {
            for (entry in benchEntries) {
                val square = entry.key
                val piece = entry.value

                // Use rankDistance and fileDistance like the regular board does
                val rank = square.rankDistance(false) - 8 // Convert 8-9 to 0-1
                val file = square.fileDistance(false)     // 0-5

                squares[rank][file] = piece
            }
        }

        fun getPiece(rank: Int, file: Int): Piece? {
            // Expects rank 8 or 9, so getPiece(9, 2) reads squares[1][2].
            return squares[rank - 8][file]
        }
    }

    /**
     * Mirror of the black bench: rank is 0-5 and file is 8-9, and the 8 offset is applied to the
     * file instead.
     */
    class WhiteBenchSquares {
        // 6x2 array for white pieces (0 -> 5) × (8 -> 9)
        private val squares = Array(6) { arrayOfNulls<Piece>(2) }

        fun clear() {
            for (rank in 0 until 6) {
                for (file in 0 until 2) {
                    squares[rank][file] = null
                }
            }
        }

        fun loadEntries(benchEntries: Set<Map.Entry<CustomSquare, Piece>>) {
            for (entry in benchEntries) {
                val square = entry.key
                val piece = entry.value

                // Use rankDistance and fileDistance like the regular board does
                val rank = square.rankDistance(false)     // 0-5
                // Example: rank distance 4 and file distance 9 store the piece in squares[4][1].
                val file = square.fileDistance(false) - 8 // Convert 8-9 to 0-1

                squares[rank][file] = piece
            }
        }

        fun getPiece(rank: Int, file: Int): Piece? {
            return squares[rank][file - 8]
        }
    }

    override fun draw(
        canvas: Canvas,
        boardFlipped: Boolean,
        coordinatesOffset: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme
    ) {
        // coordinatesOffset and board are ignored; bench content comes only from CustomSquare's
        // shared maps.
        drawBench(
            canvas = canvas,
            squareSize = squareSize,
            boardFlipped = boardFlipped,
            theme = theme
        )
    }

    /**
     * draw never calls this method. The indicator is painted first so the two drawables appear
     * over it, and the indicator's thickness is one fifth of a square.
     */
    fun drawBenchPieces(
        canvas: Canvas,
        squareSize: Float,
        flipped: Boolean,
        isIndicatorNear: Boolean,
        indicatorBitmap: Bitmap,
        whiteDrawable: Drawable,
        blackDrawable: Drawable
    ) {
        // Draw indicator
        indicatorPainter.drawIndicator(
            canvas = canvas,
            indicatorBitmap = indicatorBitmap,
            squareSize = squareSize,
            thickness = squareSize / 5,
            flipped = flipped,
            isIndicatorNear = isIndicatorNear
        )

        // White drawable - top if flipped, bottom if normal
        PieceRenderer.drawPiece(
            canvas = canvas,
            file = if (flipped) 8 else 7,
            rank = if (flipped) 7 else 8,
            squareSize = squareSize,
            pieceGraphics = whiteDrawable,
            alignTop = false
        )

        // Black drawable - bottom if flipped, top if normal
        PieceRenderer.drawPiece(
            canvas = canvas,
            file = if (flipped) 9 else 7,
            rank = if (flipped) 7 else 9,
            squareSize = squareSize,
            pieceGraphics = blackDrawable,
            alignTop = false
        )
    }

    fun drawBench(
        canvas: Canvas,
        squareSize: Float,
        boardFlipped: Boolean,
        theme: ChessBoardTheme
    ) {
        // Draw pieces only

        val zeroIndex = CustomSquare.ZERO_INDEX
        // The flip state picks both the source map and the grid that receives it.
        val benchEntries = if (boardFlipped) CustomSquare.specialPieces.entries else CustomSquare.regularPieces.entries

        if (boardFlipped) {
            // Clearing first is required because loadEntries writes only occupied cells; without
            // it, pieces from the previous frame would remain.
            whiteBench.clear()
            whiteBench.loadEntries(benchEntries)

            // These loops use board-grid coordinates, and getPiece shifts them back to array
            // indices. PieceRenderer places cells at file * squareSize, so files 8-9 fall right of
            // the board.
            for (rank in 0 until 6) {
                for (file in 8 until 10) {
                    val piece = whiteBench.getPiece(rank, file) ?: continue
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
        } else {
            blackBench.clear()
            blackBench.loadEntries(benchEntries)

            // Ranks 8-9 place these pieces below the 8x8 board.
            for (rank in 8 until 10) {
                for (file in 0 until 6) {
                    val piece = blackBench.getPiece(rank, file) ?: continue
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

    /**
     * Reuses one RectF and one Paint across calls, so a draw allocates nothing.
     */
    class IndicatorPainter {
        private val rect = RectF()

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun drawIndicator(
            canvas: Canvas,
            indicatorBitmap: Bitmap,
            squareSize: Float,
            thickness: Float,
            flipped: Boolean,
            isIndicatorNear: Boolean
        ) {
            val spanPadding = 1.5f
            // Sets the inset along the strip's long axis, measured from the square's left edge
            // when unflipped or its top edge when flipped.
            val f = if (flipped) 4.0f else 4.0f

            // Cells chosen: flipped near is (file 8, rank 6), flipped far is (9, 6), unflipped
            // near is (6, 8), and unflipped far is (6, 9).
            val file = if (flipped && isIndicatorNear) 8 else if (flipped) 9 else 6
            val rank = if (flipped) 6 else if (isIndicatorNear) 8 else 9
            val left = file * squareSize
            val top = rank * squareSize

            // Example unflipped with squareSize 100 and thickness 20: the cell corner is (600,
            // 800), giving rect (680, 830, 720, 870), so the strip extends one thickness past the
            // square's right edge.
            if (flipped) {
                rect.set(
                    left + spanPadding * thickness, top + f * thickness,
                    left + squareSize - spanPadding * thickness, top + squareSize + thickness
                )
            } else {
                rect.set(
                    left + f * thickness, top + spanPadding * thickness,
                    left + squareSize + thickness, top + squareSize - spanPadding * thickness
                )
            }
            // A null source rectangle scales the whole bitmap into rect.
            canvas.drawBitmap(indicatorBitmap, null, rect, paint)
        }
    }
}
