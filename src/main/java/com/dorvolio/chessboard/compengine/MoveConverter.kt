/*
 * Converts between move objects and four- or five-character coordinate strings, and back.
 * historyToNotation picks Chess960-style castling output when the position's rules are
 * CastlingFiles.Chess960, then hands off to toNotation. toNotation writes the from-square, the
 * to-square and an optional promotion letter. parseMove does the reverse. It parses both squares,
 * takes the moves getMovesBetween returns for the from-square, keeps those whose target fits the
 * text, and resolves the result to one move or null.
 */
package com.dorvolio.chessboard.compengine

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.initialKingFile
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.rookFile
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.GenericVariant

public fun PositionAndMove<*>.historyToNotation(): String {
    return toNotation(moveCopy, positionCopy, positionCopy.rules is CastlingFiles.Chess960)
}

internal fun toNotation(move: Move2, position: GenericVariant<*>, chess960Notation: Boolean): String {
    return when (move) {
        is RawMoveMove -> "" + move.from + move.to
        is CastlingMove -> {
            val castlingFiles = position.rules
            val rank = move.kingFrom.rank
            val castlingType: CastlingType = when (move) {
                is RawMoveShortCastle -> CastlingType.KINGSIDE
                is RawMoveLongCastle -> CastlingType.QUEENSIDE
            }
            // Chess960 style names the rook's starting file (king takes rook), otherwise
            // kingFinalFile is used; the king's start file and both ranks are the same either way.
            val file = if (chess960Notation) castlingFiles.rookFile(castlingType) else castlingType.kingFinalFile
            "" + castlingFiles.initialKingFile() + rank + file + rank
        }
        is RawMoveEnPassant -> "" + move.from + move.to
        is RawMovePromotion -> {
            // Only these four kinds get a letter; any other kind gives no suffix, so the string
            // stays four characters.
            val pieceLetter = when (move.becomes) {
                PieceType.QUEEN -> "q"
                PieceType.KNIGHT -> "n"
                PieceType.BISHOP -> "b"
                PieceType.ROOK -> "r"
                else -> ""
            }
            "" + move.from + move.to + pieceLetter
        }
        NullMove2 -> {
            "--"
        }
        is UnsupportedMove -> {
            throw UnsupportedOperationException("$move is not supported")
        }
    }
}

public fun GenericVariant<*>.parseMove(move: String, chess960Notation: Boolean): Move2? {
    // Any other length throws IllegalArgumentException before squares are parsed; a fifth
    // character is read only for promotions.
    require(move.length == 4 || move.length == 5) { "Unexpected length of move $move" }
    val from = parseSquare(move.substring(0, 2))
    val to = parseSquare(move.substring(2, 4))
    return getMovesBetween(from, null).filter { move2 ->
        when (move2) {
            is RawMoveShortCastle -> {
                // Because && binds tighter than ||, a castle matches either when the text targets
                // the rook's start square or when it targets kingFinalFile on the king's
                // destination rank, whatever chess960Notation says.
                move2.rookFrom == to || CastlingType.KINGSIDE.kingFinalFile == to.file && move2.kingTo.rank == to.rank
            }
            is RawMoveLongCastle -> {
                move2.rookFrom == to || CastlingType.QUEENSIDE.kingFinalFile == to.file && move2.kingTo.rank == to.rank
            }
            is RawMovePromotion -> {
                // Lazy, and read only after move2.to == to succeeds, so a missing promotion letter
                // throws only when a promotion actually lands on the target square.
                val becomes by lazy {
                    // A four-character promotion defaults to a queen only in Chess960 notation;
                    // without that flag it falls through to the exception.
                    if (move.length == 4 && chess960Notation) {
                        PieceType.QUEEN
                    } else if (move.length == 5) {
                        when (move[4]) {
                            'b' -> PieceType.BISHOP
                            'n' -> PieceType.KNIGHT
                            'r' -> PieceType.ROOK
                            'q' -> PieceType.QUEEN
                            else -> null
                        }
                    } else {
                        val fen = this.variantName
                        // Moves are fetched again only to list them in the error message.
                        val allLegalMoves = this.getMovesBetween(from, null).toList()
                        throw IllegalArgumentException("Missing piece kind information for the promotion move $move" +
                                "\n fen: $fen" +
                                "\n promo: $move2" +
                                "\n allLegalMoves: $allLegalMoves" +
                                " ")
                    }
                }
                move2.to == to && move2.becomes == becomes
            }
            is BaseMove -> move2.to == to
            NullMove2, is UnsupportedMove -> {
                // Such a candidate aborts the whole parse rather than being skipped.
                throw UnsupportedOperationException("$move2 is not supported")
            }
        }
    }.take(2).toList().let {
        // At most two matches are kept, which is enough to detect ambiguity. If one of two matches
        // is a castle, the plain RawMoveMove wins, and the result is null if neither is one.
        // Otherwise a single match is returned, and zero or two non-castling matches give null.
        if (it.size == 2 && it.any { it is CastlingMove }) {
            return@let it.firstOrNull { it is RawMoveMove }
        } else if (it.size == 1) {
            return@let it.first()
        } else {
            return@let null
        }
    }
}
