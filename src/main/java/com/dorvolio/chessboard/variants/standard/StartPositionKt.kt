package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.fen.FenParser

/**
 * Parses the standard chess start FEN once, on first access, with regular-chess rules.
 */
val startPosition: StandardPosition by lazy {
    val fen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
    parseFen(fen, FenParser.FenVariant.REGULAR_CHESS, FenParser.FenType.FULL)
}
