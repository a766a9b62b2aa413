/*
 * Turns FEN text into a StandardPosition: FenParser, set up for the chosen variant, parses the
 * string. The parsed pieces, side to move, castling info and en-passant square become a
 * BoardState, and the parsed move counter becomes the rule set.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState

@Throws(IllegalArgumentException::class)
fun parseFen(
    fen: String,
    fenVariant: FenParser.FenVariant,
    fenType: FenParser.FenType,
): StandardPosition {
    val parsedFen = FenParser(fenVariant).parse(fen, fenType)
    return StandardPosition(
        ruleSet = parsedFen.moveCounter,
        boardState = BoardState.BitboardUtils.create(
            parsedFen.pieces,
            parsedFen.sideToMove,
            parsedFen.castlingInfo,
            parsedFen.enPassantSquare,
        ),
    )
}

@Throws(IllegalArgumentException::class)
fun parseFullFen(fen: String, isChess960: Boolean): StandardPosition {
    // Chess960 FEN is parsed with the CHESS_960 parser variant. Any other full FEN is parsed with
    // the REGULAR_CHESS variant.
    return parseFen(
        fen = fen,
        fenVariant = if (isChess960) FenParser.FenVariant.CHESS_960 else FenParser.FenVariant.REGULAR_CHESS,
        fenType = FenParser.FenType.FULL,
    )
}
