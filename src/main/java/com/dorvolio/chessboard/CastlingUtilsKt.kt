package com.dorvolio.chessboard

import com.dorvolio.entities.Color

@Suppress("ComplexMethod")
internal fun CastlingFiles.castlingMove(
    color: Color,
    castlingType: CastlingType,
): CastlingMove {
    // Throws IllegalArgumentException for Unknown, before any square is built.
    val kingSquare = Square0x88(
        file = initialKingFile(),
        rank = color.backRank(),
    )

    val kingToSquare = Square0x88(
        file = castlingType.kingFinalFile,
        rank = color.backRank(),
    )

    val rookSquare = Square0x88(
        file = rookFile(castlingType),
        rank = color.backRank(),
    )

    // Standard white kingside, for example: king e1, rook h1, king to g1.
    return when (castlingType) {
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
