/*
 * Holds the colours, piece drawables and flags a chessboard draws with, and builds a default
 * instance from Android resources. The factory reads each colour through Context.getColor and the
 * coordinate font size through getDimension. It wraps every piece's resource drawable in a
 * PieceDrawable, giving a map with one entry per Piece value. withBoardColors derives a new theme
 * by data-class copy. It replaces only the background, coordinate colours, move highlight and
 * piece graphics, and keeps the other highlight colours and flags.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.Piece
import com.cydario.R

data class ChessBoardTheme(
    val background: SquareStyle,
    val darkSquareCoordinateColor: Int,
    val lightSquareCoordinateColor: Int,
    val moveHighlightColor: Int,
    val premoveHighlightColor: Int,
    val possibleMoveHighlightColor: Int,
    val dragHighlightColor: Int,
    val hintHighlightColor: Int,
    val hintArrowColor: Int,
    val coordinatesFontSizePx: Float?,
    val piecesGraphics: Map<Piece, Drawable>,
    val arePiecesUpsideDown: Boolean,
    val analysisChessboardBackgroundOverlay: Int,
) {

    /**
     * The background parameter is narrowed to SquareStyle.Graphics, so the DarkAndLightSquares
     * style built by the factory cannot be passed back through here.
     */
    fun withBoardColors(
        background: SquareStyle.Graphics,
        darkSquareCoordinateColor: Int,
        lightSquareCoordinateColor: Int,
        moveHighlightColor: Int,
        piecesGraphics: Map<Piece, Drawable>,
    ): ChessBoardTheme = copy(
        background = background,
        darkSquareCoordinateColor = darkSquareCoordinateColor,
        lightSquareCoordinateColor = lightSquareCoordinateColor,
        moveHighlightColor = moveHighlightColor,
        piecesGraphics = piecesGraphics,
    )

    object ThemeFactory {

        // @JvmStatic lets Java callers write ThemeFactory.fromContext(context) without going
        // through INSTANCE.
        @JvmStatic
        fun fromContext(context: Context): ChessBoardTheme {
            // The fallback colours are used as plain dark and light squares, with no background
            // graphic.
            val backgroundStyle = SquareStyle.DarkAndLightSquares(
                darkSquareColor = context.getColor(R.color.chessboard_fallback_black_square_bg),
                lightSquareColor = context.getColor(R.color.chessboard_fallback_white_square_bg),
            )
            return ChessBoardTheme(
                background = backgroundStyle,
                darkSquareCoordinateColor = context.getColor(R.color.coordinate_green_default_dark),
                lightSquareCoordinateColor = context.getColor(R.color.coordinate_green_default_light),
                moveHighlightColor = context.getColor(R.color.highlight_green_default),
                premoveHighlightColor = context.getColor(R.color.highlight_red_default),
                possibleMoveHighlightColor = context.getColor(R.color.possible_move_highlight),
                dragHighlightColor = context.getColor(R.color.move_to_indicator_color),
                hintHighlightColor = context.getColor(R.color.highlight_hint_default),
                hintArrowColor = context.getColor(R.color.move_hint_arrow),
                coordinatesFontSizePx = context.resources.getDimension(R.dimen.chessboard_coordinates_font_size),
                piecesGraphics = Piece.values().associateWith {
                    // Because this when is used as a value, it must cover every Piece, so a new
                    // Piece constant will not compile until it gets a drawable branch here.
                    val drawableRes = when (it) {
                        Piece.WHITE_PAWN -> R.drawable.wp
                        Piece.BLACK_PAWN -> R.drawable.bp
                        Piece.WHITE_KNIGHT -> R.drawable.wn
                        Piece.BLACK_KNIGHT -> R.drawable.bn
                        Piece.WHITE_BISHOP -> R.drawable.wb
                        Piece.BLACK_BISHOP -> R.drawable.bb
                        Piece.WHITE_ROOK -> R.drawable.wr
                        Piece.BLACK_ROOK -> R.drawable.br
                        Piece.WHITE_QUEEN -> R.drawable.wq
                        Piece.BLACK_QUEEN -> R.drawable.bq
                        Piece.WHITE_KING -> R.drawable.wk
                        Piece.BLACK_KING -> R.drawable.bk
                    }
                    // The !! throws NullPointerException if the resource cannot be loaded, and
                    // PieceDrawable rasterizes the drawable to a bitmap at this point, once per
                    // piece.
                    PieceDrawable(context.getDrawable(drawableRes)!!)
                },
                arePiecesUpsideDown = false,
                analysisChessboardBackgroundOverlay = context.getColor(R.color.chessboard_background_analysis_overlay),
            )
        }
    }
}
