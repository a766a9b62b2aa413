/*
 * The two castling sides, each with the king's and rook's final files.
 */
package com.dorvolio.chessboard

enum class CastlingType(val kingFinalFile: File, val rookFinalFile: File) {
    KINGSIDE(kingFinalFile = File.G, rookFinalFile = File.F),
    QUEENSIDE(kingFinalFile = File.C, rookFinalFile = File.D),
    ;

    companion object {
        val cachedValues by lazy {
            values()
        }
    }
}
