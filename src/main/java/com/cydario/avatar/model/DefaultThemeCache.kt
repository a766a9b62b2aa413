/*
 * Lists the bundled raw resources for the default chessboard and default piece set, each paired
 * with the cache filename it should be stored under. Filenames come from the asset's code and
 * version, so a new version gives a new filename. allEntries joins the board entry with every
 * piece entry.
 */
package com.cydario.avatar.model

import com.dorvolio.chessboard.Piece
import com.cydario.R

/**
 * Pairs bundled raw resources with cache filenames of the form code_version.webp. For example, asset
 * code "board" at version 3 gives "board_3.webp".
 */
object DefaultThemeCache {
    /**
     * Built from the default chessboard theme's board code and its version.
     */
    private val defaultChessboardEntry =
        Entry(R.raw.default_chessboard, with(BoardsAndPiecesManager.defaultChessboardTheme) { board.code + "_" + version + ".webp" })

    /**
     * Keyed by piece, so if the default theme listed a piece twice, the later entry would replace
     * the earlier one.
     */
    val pieceEntries =
        BoardsAndPiecesManager.defaultPiecesTheme.pieces.associate {
            // Each of the twelve white and black pieces is mapped to its own raw resource, with no
            // else branch.
            val piece = when (it.piece) {
                Piece.WHITE_PAWN -> R.raw.default_piece_white_pawn
                Piece.WHITE_KNIGHT -> R.raw.default_piece_white_knight
                Piece.WHITE_BISHOP -> R.raw.default_piece_white_bishop
                Piece.WHITE_ROOK -> R.raw.default_piece_white_rook
                Piece.WHITE_QUEEN -> R.raw.default_piece_white_queen
                Piece.WHITE_KING -> R.raw.default_piece_white_king
                Piece.BLACK_PAWN -> R.raw.default_piece_black_pawn
                Piece.BLACK_KNIGHT -> R.raw.default_piece_black_knight
                Piece.BLACK_BISHOP -> R.raw.default_piece_black_bishop
                Piece.BLACK_ROOK -> R.raw.default_piece_black_rook
                Piece.BLACK_QUEEN -> R.raw.default_piece_black_queen
                Piece.BLACK_KING -> R.raw.default_piece_black_king
            }
            it.piece to Entry(piece, with(it) { asset.code + "_" + version + ".webp" })
        }

    /**
     * The board entry comes first, followed by the piece entries in the order of the default
     * theme's piece list.
     */
    val allEntries = listOf(defaultChessboardEntry) + pieceEntries.values

    /**
     * resource holds a raw resource id from R.raw.
     */
    data class Entry(
        val resource: Int,
        val cacheFilename: String,
    )
}
