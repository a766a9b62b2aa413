/*
 * Encodes moves as two TCN characters using the same index layout the decoder reads. Ordinary and
 * en passant moves are two square characters. A promotion's second character packs the promotion
 * kind and the file direction. A drop starts with a piece-kind character. toTcnString concatenates
 * the moves of a history list.
 */
@file:JvmName("TcnEncoder")

package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop

internal fun Move2.toTcn(
    isChess960: Boolean,
): String {
    return when (this) {
        is RawMoveMove -> "${from.squareToChar()}${to.squareToChar()}"
        is RawMoveEnPassant -> "${from.squareToChar()}${to.squareToChar()}"
        is RawMovePromotion -> "${from.squareToChar()}${TCN_SPEC[64 + becomes.pieceKindIndex() * 3 + to.file.column - from.file.column + 1]}"

        is CastlingMove -> {
            val squareFrom = kingFrom.squareToChar().toString()
            // Chess960 castling is written as king-to-rook-square, and other castling as
            // king-to-destination. The decoder accepts both forms.
            val squareTo = if (isChess960) rookFrom else kingTo
            "$squareFrom" + "${squareTo.squareToChar()}"
        }

        is CrazyHouseRawMoveDrop -> "${TCN_SPEC[TCN_OFFSET_DROP + piece.kind.pieceKindIndex()]}${at.squareToChar()}"

        is UnsupportedMove -> TODO("Add more variant specific moves as needed")
        // Two copies of the last table character, which the decoder turns back into NullMove2.
        NullMove2 -> "||"
    }
}

/**
 * A square's character is the one at that square's index in getSquares(), the same array the
 * decoder reads through getSquare.
 */
internal fun Square.squareToChar(): Char =
    TCN_SPEC[getSquares().indexOf(this)]

/**
 * Castling is always written in the non-Chess960 form here.
 */
internal fun List<PositionAndMove<*>>.toTcnString(): String {
    return joinToString(separator = "") { posAndMove ->
        posAndMove.moveCopy.toTcn(isChess960 = false)
    }
}

/**
 * The first drop index, matching the decoder's 76..80 range.
 */
private const val TCN_OFFSET_DROP = 76

private val TCN_SPEC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?{~}(^)[_]@#\$&-*+=|".toCharArray()
