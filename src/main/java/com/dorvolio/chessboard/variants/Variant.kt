/*
 * Base of every variant: board, side to play, castling files, and a colour's castling move of a
 * given type, which may be null.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.entities.Color2

interface Variant {

    val rules: CastlingFiles

    val board: Board

    val player: Color2

    fun findMove(color: Color2, castlingType: CastlingType): CastlingMove?

    val state: Any
}
