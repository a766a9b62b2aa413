/*
 * Turns castling start files into concrete castling moves. The king's start file and the rook's
 * start file come from CastlingFiles, and the king's target comes from CastlingType. All three
 * squares are placed on the mover's back rank. initialKingFile and rookFile throw
 * IllegalArgumentException for Unknown, so castlingMove throws too.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color2

@Suppress("ComplexMethod")
internal fun CastlingFiles.castlingMove(
    color: Color2,
    castlingType: CastlingType,
): CastlingMove {
    val kingSquare = SquareRegistry.getSquare(initialKingFile(), color.backRank())

    val kingToSquare = SquareRegistry.getSquare(castlingType.kingFinalFile, color.backRank())

    // In Chess960 the rook's start file comes from the position, for example black kingside with
    // the rook on f gives f8.
    val rookSquare = SquareRegistry.getSquare(rookFile(castlingType), color.backRank())

    // Only the king's from and to squares and the rook's from square are passed; the rook's final
    // square is not.
    return when (castlingType) {
        // For example, Standard white kingside gives RawMoveShortCastle(e1, h1, g1).
        CastlingType.KINGSIDE -> RawMoveShortCastle(kingSquare, rookSquare, kingToSquare)
        CastlingType.QUEENSIDE -> RawMoveLongCastle(kingSquare, rookSquare, kingToSquare)
    }
}

internal fun CastlingFiles.initialKingFile(): File =
    when (this) {
        CastlingFiles.Standard -> File.E
        is CastlingFiles.Chess960 -> kingInitialFile
        CastlingFiles.Unknown -> throw IllegalArgumentException("Cannot determine initial king file")
    }

internal fun CastlingFiles.rookFile(castlingType: CastlingType): File =
    when (this) {
        CastlingFiles.Standard -> when (castlingType) {
            CastlingType.KINGSIDE -> File.H
            CastlingType.QUEENSIDE -> File.A
        }
        is CastlingFiles.Chess960 -> when (castlingType) {
            CastlingType.KINGSIDE -> kingsideRookInitialFile
            CastlingType.QUEENSIDE -> queensideRookInitialFile
        }
        CastlingFiles.Unknown -> throw IllegalArgumentException("Cannot determine initial rook file")
    }
