/*
 * Decodes a TCN game string into a position, two characters per move, starting from the receiver.
 * Each character is looked up in TCN_SPEC. tcnToToken turns it into a square, a capture-promotion
 * code, a drop piece kind or the null-move marker. The pair of token shapes chooses how a Move2 is
 * built, using the current board, player and castling rules. Each move must pass isLegalMove
 * before GenericVariant.Defaults applies it, and the position that results is used for the next
 * pair. One undecodable or illegal pair stops the whole decode with IllegalArgumentException.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.backRank
import com.dorvolio.chessboard.rookFile
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color2
import kotlin.math.abs

internal fun StandardPosition.fromTcn(
    tcnGame: String,
): GenericVariant<*> {
    // Empty string means starting position
    if (tcnGame.isEmpty()) return this
    // An odd length fails here, because each move needs exactly two characters.
    require(tcnGame.isNotEmpty() && tcnGame.length % 2 == 0) { "Invalid length of TCN string: $tcnGame" }
    // fold passes along the position: each pair is decoded against the position left by all
    // earlier pairs, so the player to move alternates as moves are applied.
    return tcnGame
        .chunked(2)
        .fold(initial = this as GenericVariant<*>) { position, tcnMove ->
            require(tcnMove.length == 2) { "Invalid tcnMove string: $tcnMove" }
            val tokenChar1 = tcnMove[0]
            val tokenChar2 = tcnMove[1]

            // An unknown character throws in tcnToToken before any move is built.
            val token1 = tokenChar1.tcnToToken()
            val token2 = tokenChar2.tcnToToken()

            // A pair of shapes not matched below decodes to null, which fails the requireNotNull
            // check further down.
            val decodedMove: Move2? = when {
                token1 is TcnSquareToken && token2 is TcnSquareToken -> run squareMove@{
                    val square1 = token1.square
                    val square2 = token2.square
                    // A move onto its own square, or from an empty square on the next line, gives
                    // null and is therefore rejected.
                    if (square1 == square2) return@squareMove null
                    val sourcePiece = position.board.get(square1)
                        ?: return@squareMove null
                    when (sourcePiece.kind) {
                        PieceType.KING -> {
                            // a king moving onto a rook of the same color is considered castling
                            val targetPiece = position.board.get(square2)
                            if (targetPiece != null) {
                                // An enemy piece, or an own piece that is not a rook, makes this a
                                // plain king move or capture.
                                if (sourcePiece.color != targetPiece.color || targetPiece.kind != PieceType.ROOK) {
                                    RawMoveMove(square1, square2)
                                } else {
                                    // King takes own rook is read as castling only when both
                                    // pieces stand on the king's back rank. Anything else is
                                    // rejected.
                                    if (square1.rank != square2.rank || square1.rank != sourcePiece.color.backRank()) {
                                        null
                                    } else {
                                        // The rook's file decides the side by comparing it with
                                        // the rook files from the position's rules. A file
                                        // matching neither gives null.
                                        when(square2.file) {
                                            position.rules.rookFile(CastlingType.KINGSIDE) -> {
                                                position.findMove(
                                                    color = position.player,
                                                    castlingType = CastlingType.KINGSIDE,
                                                )
                                            }

                                            position.rules.rookFile(CastlingType.QUEENSIDE) -> {
                                                position.findMove(
                                                    color = position.player,
                                                    castlingType = CastlingType.QUEENSIDE,
                                                )
                                            }
                                            else -> {
                                                null
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without a target piece, a king move of more than one file is
                                // read as castling. For example, a column difference of +2 gives
                                // kingside and -2 gives queenside. A difference of one file or
                                // less stays an ordinary move.
                                val fileMoveLength = square2.file.column - square1.file.column
                                if (abs(fileMoveLength) > 1) {
                                    // Castling by distance also requires a move along the king's
                                    // own back rank.
                                    if (square1.rank != square2.rank || square1.rank != sourcePiece.color.backRank()) {
                                        null
                                    } else if (fileMoveLength > 0) {
                                        position.findMove(
                                            color = position.player,
                                            castlingType = CastlingType.KINGSIDE,
                                        )
                                    } else if (fileMoveLength < 0) {
                                        position.findMove(
                                            color = position.player,
                                            castlingType = CastlingType.QUEENSIDE,
                                        )
                                    } else {
                                        null
                                    }
                                } else {
                                    RawMoveMove(square1, square2)
                                }
                            }
                        }
                        PieceType.PAWN -> {
                            // A diagonal pawn move onto an empty square can only be en passant, so
                            // it is decoded as such before the promotion check.
                            if (square1.file != square2.file && position.board.get(square2) == null) {
                                RawMoveEnPassant(square1, square2)
                            } else if (
                                (sourcePiece.color == Color2.WHITE && square2.rank == Rank.R8) ||
                                (sourcePiece.color == Color2.BLACK && square2.rank == Rank.R1)
                            ) {
                                // A plain square-to-square promotion is decoded as a promotion to a queen
                                RawMovePromotion(square1, square2, PieceType.QUEEN)
                            } else {
                                RawMoveMove(square1, square2)
                            }
                        }
                        else -> {
                            RawMoveMove(square1, square2)
                        }
                    }
                }
                // The second character encodes both the promotion piece and a file direction of
                // -1, 0 or +1. For example, a pawn in column 5 with direction -1 promotes onto
                // column 4 of the last rank.
                token1 is TcnSquareToken && token2 is TcnCaptureToken -> {
                    val square = token1.square
                    val promotedPieceColumn = square.file.column + token2.file
                    val promotedPieceFile =
                        if (promotedPieceColumn in 1..8) File.cachedValues[promotedPieceColumn - 1] else null
                    // The target rank comes from the player to move, not from the pawn's own rank.
                    val promotedPieceRank = if (position.player == Color2.WHITE) Rank.R8 else Rank.R1
                    val promotedPieceSquare = SquareRegistry.getSquare(promotedPieceFile!!, promotedPieceRank)
                    val promotedPieceKind = token2.kind
                    RawMovePromotion(
                        from = square,
                        to = promotedPieceSquare,
                        becomes = promotedPieceKind,
                    )
                }
                // A piece-kind character followed by a square is a crazyhouse drop of that kind in
                // the current player's color.
                token1 is TcnPieceKindToken && token2 is TcnSquareToken -> {
                    val kind = token1.kind
                    val square = token2.square
                    val piece = Piece.of(kind, position.player)
                    CrazyHouseRawMoveDrop(piece, square)
                }
                // Two copies of the character at table index 81 encode a null move.
                token1 == TcnCodec.INSTANCE && token2 == TcnCodec.INSTANCE -> {
                    NullMove2
                }
                else -> null
            }

            // A decoded move that isLegalMove rejects is treated the same as a move that could not
            // be decoded.
            val validatedMove = decodedMove?.takeIf(position::isLegalMove)
            requireNotNull(validatedMove) {
                val startFen = this@fromTcn.variantName
                "TCN decoded invalid move: $decodedMove $tcnMove in string: $tcnGame starting fen: $startFen"
            }
            // Only the new position is kept, and it becomes the fold's next accumulator.
            GenericVariant.Defaults.applyMoveAsCurrentPlayer(validatedMove, position).position
        }
}


/**
 * Maps one TCN character to a token by its index in TCN_SPEC.
 */
private fun Char.tcnToToken(): TcnToken {
    val index = TCN_SPEC.indexOf(this)
    // indexOf returns -1 for a character not in the table, so the range check also catches unknown
    // characters.
    require(index in 0 until 82) { "Unknown tcn character: $this" }
    return when (index) {
        in 0..63 -> TcnSquareToken(Square.getSquare(index)!!)
        in 64..75 -> {
            // Indices 64..75 form four groups of three. For example, index 70 gives (70-64)/3 = 2,
            // which is ROOK, and 6%3-1 = -1 as the direction. Pawns are not reachable in this
            // range.
            val file = (index - 64) / 3
            val kind = PieceType.pieceKindAt(file)!!
            val direction = (index - 64) % 3 - 1
            TcnCaptureToken(direction, kind)
        }
        in 76..80 -> {
            // Indices 76..80 map to kind indices 0..4, so drops include pawns.
            val kind = PieceType.pieceKindAt(index - 76)!!
            TcnPieceKindToken(kind)
        }
        81 -> TcnCodec.INSTANCE
        else -> throw AssertionError("Unknown tcn character: $this, $index")
    }
}

/**
 * A character's position in this array is its TCN value. The encoder keeps its own copy, and the
 * two must stay identical.
 */
private val TCN_SPEC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?{~}(^)[_]@#\$&-*+=|".toCharArray()
