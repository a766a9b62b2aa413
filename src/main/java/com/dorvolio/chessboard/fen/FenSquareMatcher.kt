/*
 * Tells whether the board array holds a piece of the given color and kind at a square; an empty
 * square gives false.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.variants.standard.bitboard.indexOf
import com.dorvolio.entities.Color2

fun Array<Piece?>.isPieceAt(
    file: File,
    rank: Rank,
    expColor: Color2,
    expPiece: PieceType,
): Boolean {
    return this[indexOf(file, rank)]?.let { expColor == it.color && expPiece == it.kind } ?: false
}
