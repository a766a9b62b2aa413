/*
 * Gives where king and rooks start for castling: standard files, explicit Chess960 files, or
 * Unknown, which makes castling lookups throw.
 */
package com.dorvolio.chessboard

sealed class CastlingFiles {
    object Standard : CastlingFiles()

    data class Chess960(
        val kingInitialFile: File,
        val kingsideRookInitialFile: File,
        val queensideRookInitialFile: File,
    ) : CastlingFiles()

    object Unknown : CastlingFiles()
}
