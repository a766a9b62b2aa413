package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece

/**
 * Reads the castling field of a FEN against the parsed piece placement (indexed a1 = 0).
 */
interface CastlingInfoParser {
    fun parseCastlingInfo(s: String?, board: Array<Piece?>): CastlingInfo
}
