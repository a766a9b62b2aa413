/*
 * Turns FEN text into a ParsedFen. parse splits the text on whitespace and builds a 64-entry piece
 * array with parsePlacement. It then reads the side to move, gives the castling field and that
 * array to the castling parser the variant selects, and reads the en passant square and the two
 * counters. A malformed field ends in IllegalArgumentException.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.variants.MoveCounter
import com.dorvolio.chessboard.variants.chess960.AutoFenParser
import com.dorvolio.chessboard.variants.chess960.Chess960FenParser
import com.dorvolio.entities.Color2

/**
 * Reads a FEN: placement, side to move, castling, en passant square, half-move clock and move
 * number. The variant picks how the castling field is read.
 */
class FenParser(private val fenVariant: FenVariant) {

    enum class FenVariant {
        REGULAR_CHESS,
        CHESS_960,

        /** Shredder file letters are read as Chess960 castling, KQkq as regular castling. */
        DETECT_HAHA,
    }

    enum class FenType {
        /** All six fields. */
        FULL,

        /** The half-move clock and the move number may be left out. */
        OPTIONAL_MOVE_NUMBER,
    }

    @Throws(IllegalArgumentException::class)
    internal fun parse(fen: String, fenType: FenType): ParsedFen {
        val fields = fen.trim().split(Regex("\\s+"))
        // FULL needs all six fields, while OPTIONAL_MOVE_NUMBER accepts four or five. Missing
        // counters default to a clock of 0 and move number 1. More than six fields fails in both
        // modes.
        val required = if (fenType == FenType.FULL) 6 else 4
        require(fields.size in required..6) { "Invalid FEN, expected $required to 6 fields: $fen" }
        val pieces = parsePlacement(fields[0])
        val sideToMove = when (fields[1]) {
            "w" -> Color2.WHITE
            "b" -> Color2.BLACK
            else -> throw IllegalArgumentException("Invalid side to move in FEN: $fen")
        }
        // Placement is parsed before this point because every castling parser receives the piece
        // array.
        val castlingParser = when (fenVariant) {
            FenVariant.REGULAR_CHESS -> FenCastlingParser()
            FenVariant.CHESS_960 -> Chess960FenParser()
            FenVariant.DETECT_HAHA -> AutoFenParser()
        }
        val castlingInfo = castlingParser.parseCastlingInfo(fields[2], pieces)
        val enPassantSquare = fields[3].takeIf { it != "-" }?.let {
            // Only the length is checked here; parseSquare handles the two characters.
            require(it.length == 2) { "Invalid en passant square in FEN: $fen" }
            parseSquare(it)
        }
        val halfMoveClock = fields.getOrNull(4)?.let { requireNotNull(it.toIntOrNull()) { "Invalid half-move clock in FEN: $fen" } } ?: 0
        val moveNumber = fields.getOrNull(5)?.let { requireNotNull(it.toIntOrNull()) { "Invalid move number in FEN: $fen" } } ?: 1
        return ParsedFen(pieces, sideToMove, castlingInfo, enPassantSquare, MoveCounter(halfMoveClock, moveNumber))
    }

    private fun parsePlacement(placement: String): Array<Piece?> {
        val rows = placement.split('/')
        require(rows.size == 8) { "Invalid FEN placement, expected 8 ranks: $placement" }
        val pieces = arrayOfNulls<Piece>(64)
        // FEN lists rank 8 first, so row 0 becomes rank 7, and squares are stored as rank * 8 +
        // file with a1 at 0. For example, the first square of the second row is 6 * 8 + 0 = 48.
        rows.forEachIndexed { row, text ->
            val rank = 7 - row
            var file = 0
            for (c in text) {
                if (c.isDigit()) {
                    // A digit skips that many empty files. An overlong total such as '9' is caught
                    // only by the check after the loop.
                    file += c.digitToInt()
                } else {
                    // Without this guard, a ninth piece in a rank would be written to the next
                    // rank's first square, or past index 63 on the top rank.
                    require(file < 8) { "Invalid FEN rank: $text" }
                    pieces[rank * 8 + file] = symbolPieces[c] ?: throw IllegalArgumentException("Invalid FEN piece: $c")
                    file++
                }
            }
            require(file == 8) { "Invalid FEN rank: $text" }
        }
        return pieces
    }

    private companion object {
        val symbolPieces: Map<Char, Piece> = FenPieceSymbols.pieceSymbols.entries.associate { (piece, c) -> c to piece }
    }
}
