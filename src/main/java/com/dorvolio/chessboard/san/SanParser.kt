/*
 * Turns one SAN token into an engine move for the current position. It strips a check or mate
 * suffix, matches the body against SanMove's parser list, builds a raw move according to the move
 * kind, and confirms it with isLegalMove. Piece moves are resolved by searching the board,
 * castling goes through the rules, promotions start from a fixed pawn rank, and drops become
 * crazyhouse drops.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.castlingMove
import com.dorvolio.chessboard.pgn.PgnException
import com.dorvolio.chessboard.san.SanMove.Suffix
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop
import com.dorvolio.chessboard.variants.standard.bitboard.piecePlacement
import com.dorvolio.entities.Color2
import kotlin.text.MatchResult.Destructured

fun GenericVariant<*>.parseSingleSanMove(singleSanMove: String): RawAndSanMove? {
    // Text shorter than two characters returns null, and the ?.also legality check below is
    // skipped for it.
    return if (singleSanMove.length >= 2) {
        // A failed suffix split is a PgnException, not a SanException.
        val (sanMoveText, suffixText) = SanMove.suffixRegex.find(singleSanMove)?.destructured
            ?: throw PgnException("Internal error: $singleSanMove")
        val suffix = when (suffixText) {
            "" -> null
            SanMove.Suffix.CHECK.string -> SanMove.Suffix.CHECK
            SanMove.Suffix.MATE.string -> SanMove.Suffix.MATE
            else -> throw PgnException("Internal error when parsing suffix: $suffixText")
        }
        // Parsers are tried in list order, and the first regex that finds a match and yields a
        // move wins; find searches anywhere in the text, so anchoring is up to each regex.
        val sanMove = SanMove.parsers
            .firstNotNullOfOrNull { (regex: Regex, parser: Destructured.(Suffix?) -> SanMove) ->
                regex.find(sanMoveText)?.destructured?.parser(suffix)
            }
            ?: throw SanException("Unknown move: $sanMoveText")

        val rawMove = when (sanMove) {
            is PieceSanMoveWithDisambiguation -> {
                // With white knights on b1 and f3 both reaching d2, "Nd2" collects two candidates
                // and is rejected as ambiguous, while "Nbd2" keeps only b1; take(2) stops the lazy
                // search once ambiguity is known.
                val candidates = board.getPieceSequence()
                    .filter { (square: Square, piece: Piece) ->
                        piece.color == player
                                && sanMove.pieceKind == piece.kind
                                && (sanMove.file == null || sanMove.file == square.file)
                                && (sanMove.rank == null || sanMove.rank == square.rank)
                    }
                    .flatMap { (square: Square, _: Piece) ->
                        getMovesBetween(square, sanMove.destination).filter(MoveTypeCheck)
                    }
                    .take(2)
                    .toList()

                when {
                    candidates.size == 1 -> candidates.single()
                    candidates.size > 1 -> throw SanException("Cannot disambiguate move: $sanMove for $variantName")
                    else -> throw SanException("Illegal move: $sanMove for $variantName")
                }
            }

            is KingsideCastle -> rules.castlingMove(player, CastlingType.KINGSIDE)

            is QueensideCastle -> rules.castlingMove(player, CastlingType.QUEENSIDE)

            is PawnSanMove -> {
                // The promotion origin is the seventh rank for white and the second for black, on
                // the capture file or else the destination's file, so white "exd8=Q" starts on e7.
                val startRank = if (player == Color2.WHITE) Rank.R7 else Rank.R2
                RawMovePromotion(
                    from = SquareRegistry.getSquare(
                        file = sanMove.file ?: sanMove.destination.file,
                        rank = startRank
                    ),
                    to = sanMove.destination,
                    becomes = sanMove.promotion
                )
            }

            is PieceSanMove -> CrazyHouseRawMoveDrop(
                piece = Piece.of(sanMove.pieceKind, player),
                at = sanMove.destination,
            )

            is NullMove -> NullMove2
            else -> throw SanException("Unknown move: $sanMove")
        }

        RawAndSanMove(
            rawMove = rawMove,
            sanMove = sanMove,
        )
    } else {
        null
    }?.also { rawAndSanMove ->
        val rawMove = rawAndSanMove.rawMove
        // Castling, promotions and drops are built above without checks, so this final test covers
        // every non-null result.
        if (!isLegalMove(rawMove)) {
            val partialFen = board.piecePlacement()
            throw SanException("Move is not legal: $rawMove partialFen: $partialFen")
        }
    }
}
