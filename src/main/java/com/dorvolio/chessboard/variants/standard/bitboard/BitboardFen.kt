/*
 * Builds two FEN text fields: castling availability from a Variant's castling rules and the
 * castling moves it can find, and piece placement from a Board. Placement is written one rank at a
 * time from top to bottom, joined by "/", with each run of empty squares collapsed into a digit.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.fen.FenPieceSymbols
import com.dorvolio.chessboard.variants.Variant
import com.dorvolio.entities.Color2
import java.util.Locale

/**
 * Emits castling letters in Color2.values() order, then CastlingType.values() order, so each string
 * in castlingSymbols must list its letters in that same order.
 */
fun Variant.castlingRights(): String {
    val builder = StringBuilder()
    // Standard gives the four fixed letters, and Chess960 gives the two rook start files with an
    // uppercase copy placed first. Unknown gives null, so no letter is written and the field falls
    // back to "-".
    val castlingSymbols = when (val rules = rules) {
        CastlingFiles.Standard -> "KQkq"
        is CastlingFiles.Chess960 -> {
            val squares = "${rules.kingsideRookInitialFile}${rules.queensideRookInitialFile}"
            squares.uppercase(Locale.US) + squares
        }
        CastlingFiles.Unknown -> null
    }
    if (castlingSymbols != null) {
        // index advances for every color and type pair whether or not the move is found, so each
        // letter stays tied to its slot; with two colors and two types, finding only the third
        // pair appends symbol index 2, 'k' in "KQkq".
        var index = 0
        val castlingRights = Color2.values().flatMap { color ->
            CastlingType.values().map { castlingType ->
                color to castlingType
            }
        }
        for ((color, castlingType) in castlingRights) {
            if (findMove(color, castlingType) != null) {
                builder.append(castlingSymbols[index])
            }
            index++
        }
    }
    return builder.toString().ifEmpty { "-" }
}

fun Board.piecePlacement(): String =
    Rank.topBottomValues.joinToString(separator = "/") { rank -> rankFen(this, rank) }

/**
 * Scans files in File.values() order on one rank and returns that rank's FEN segment.
 */
private fun rankFen(board: Board, rank: Rank): String {
    val builder = StringBuilder()
    // Counts consecutive empty squares and writes the count before the next piece and once more at
    // the rank's end; pieces on only the first and last of eight files give symbol, "6", symbol.
    var empty = 0
    for (file in File.values()) {
        val piece = board.pieceAt(SquareRegistry.getSquare(file, rank))
        // A piece without a known FEN symbol is written as '1'.
        val symbol = piece?.let { FenPieceSymbols.pieceSymbols[it] ?: '1' }
        if (symbol == null) {
            empty++
        } else {
            if (empty > 0) {
                builder.append(empty)
                empty = 0
            }
            builder.append(symbol)
        }
    }
    if (empty > 0) builder.append(empty)
    return builder.toString()
}
