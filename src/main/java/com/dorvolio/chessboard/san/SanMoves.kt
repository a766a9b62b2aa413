/*
 * Renders a move played in a position as SAN. The move is first applied to find the check or mate
 * suffix, and then the body is chosen by move type. Ordinary non-pawn moves are compared with the
 * position's other legal moves by an identical piece to the same square, and the origin file, rank
 * or both are added only as needed. Pawn captures, en passant and capturing promotions name the
 * origin file, while castling and null moves map to fixed objects.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Create the [SanMove] for the given move, disambiguating the origin square where another piece
 * of the same kind could reach the same destination.
 *
 * Throws [UnsupportedOperationException] if the move is an [UnsupportedMove].
 */
public fun <POSITION : GenericVariant<POSITION>> PositionAndMove<POSITION>.toSanMove(): SanMove {
    val position = positionCopy
    val rawMove = moveCopy
    val isCapture = capture
    val board = position.board

    // The suffix is worked out once, before the move type is inspected.
    val positionAfterMove = position.applyMove(rawMove, position.player).position
    val suffix = when {
        // no check - no suffix
        !positionAfterMove.isTurnOf(positionAfterMove.player) -> null
        // Once the check test has passed, a side left without legal moves is mated; otherwise it
        // is only in check.
        positionAfterMove.legalMoves.none() -> SanMove.Suffix.MATE
        else -> SanMove.Suffix.CHECK
    }

    return when (rawMove) {
        is RawMoveMove -> {
            // The piece is looked up at the origin square on the board of the position before the
            // move.
            val piece = board.pieceAt(rawMove.from) ?: error("Missing piece $rawMove")
            // Pawns get no extra disambiguation, and the origin file is set only for captures. For
            // example, e4 taking d5 carries file e, while e2 to e4 carries none.
            if (piece.kind == PieceType.PAWN) {
                // a pawn move
                return PieceSanMoveWithDisambiguation(
                    pieceKind = piece.kind,
                    file = if (isCapture) rawMove.from.file else null,
                    rank = null,
                    capture = isCapture,
                    destination = rawMove.to,
                    suffix = suffix,
                )
            }

            // this is not a pawn move
            var rankClash = false
            var fileClash = false
            var moveCandidateFound = false
            // Rivals are legal moves of an identical piece from another square to the same
            // destination; the flags record whether any rival shares the origin file or rank.
            for (move1 in position.legalMoves
                .filterIsInstance<RawMoveMove>()
                .filter { position.board.pieceAt(it.from) == piece }
                .filter { it.from != rawMove.from }
                .filter { it.to == rawMove.to }) {
                moveCandidateFound = true
                if (move1.from.file == rawMove.from.file) fileClash = true
                if (move1.from.rank == rawMove.from.rank) rankClash = true
            }

            // For example, knights on b1 and f1 both reaching d2 share no file, so file b is
            // given. Rooks on a1 and a5 reaching a3 share the file but not the rank, so rank 1 is
            // given. Both are given only when rivals share each.
            return when {
                !moveCandidateFound -> PieceSanMoveWithDisambiguation(
                    pieceKind = piece.kind,
                    file = null,
                    rank = null,
                    capture = isCapture,
                    destination = rawMove.to,
                    suffix = suffix
                )

                !fileClash -> PieceSanMoveWithDisambiguation(
                    pieceKind = piece.kind,
                    file = rawMove.from.file,
                    rank = null,
                    capture = isCapture,
                    destination = rawMove.to,
                    suffix = suffix
                )

                !rankClash -> PieceSanMoveWithDisambiguation(
                    pieceKind = piece.kind,
                    file = null,
                    rank = rawMove.from.rank,
                    capture = isCapture,
                    destination = rawMove.to,
                    suffix = suffix
                )

                else -> PieceSanMoveWithDisambiguation(
                    pieceKind = piece.kind,
                    file = rawMove.from.file,
                    rank = rawMove.from.rank,
                    capture = isCapture,
                    destination = rawMove.to,
                    suffix = suffix
                )
            }
        }

        is RawMoveEnPassant -> PieceSanMoveWithDisambiguation(
            pieceKind = PieceType.PAWN,
            file = rawMove.from.file,
            rank = null,
            capture = true,
            destination = rawMove.to,
            suffix = suffix
        )

        is RawMovePromotion -> {
            // Like plain pawn moves, a promotion names its origin file only when capturing.
            val disambiguatingFile = if (isCapture) rawMove.from.file else null
            PawnSanMove(
                file = disambiguatingFile,
                destination = rawMove.to,
                promotion = rawMove.becomes,
                suffix = suffix
            )
        }

        is RawMoveShortCastle -> KingsideCastle(suffix)
        is RawMoveLongCastle -> QueensideCastle(suffix)
        is UnsupportedMove -> throw UnsupportedOperationException("$rawMove is unsupported")
        NullMove2 -> NullMove.INSTANCE
    }
}
