/*
 * Generates chess moves from 64-bit masks with one bit per square, which the attack functions read
 * as index = rank * 8 + file. Knight, king and pawn attacks come from lookup tables. Bishop, rook
 * and queen attacks are found by cutting lines off at their nearest blockers. Each piece's attack
 * mask is narrowed to the allowed targets and turned into a lazy sequence of moves.
 * isSafeAfterMove replays one move on the occupancy and tests whether the mover's king is attacked
 * afterwards. Premove generation ignores blockers and does not remove squares held by either side.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.entities.Color2

/**
 * Walks a target mask from its lowest set bit to its highest and turns each bit into a plain move
 * from fromSquare. Each next call uses up one bit, so hasNext becomes false once the mask is
 * empty, and next should only follow a true hasNext.
 */
private class MovesCoroutine(
    private var movesMask: ULong,
    private val skipChecks: Boolean,
    private val state: BoardState,
    private val fromSquare: Int,
) : Iterator<Move2> {


    override fun hasNext(): Boolean {
        return movesMask != 0uL
    }

    override fun next(): Move2 {
        val nextBit = movesMask.countTrailingZeroBits()
        movesMask = clearBit(nextBit, movesMask)
        return RawMoveMove(squareFromIndex(fromSquare), squareFromIndex(nextBit))
    }
}

/**
 * Returns false when moving the piece on from to to would leave the mover's king attacked. It
 * rebuilds the occupancy for that one move, then tests outward from the king's square with each
 * enemy piece type's attack pattern. Rays use the new occupancy, so both uncovered lines and
 * blocked lines are taken into account. Enemy pieces on to are cleared from every set, because the
 * move captures them. Positions where the mover does not have exactly one king count as safe.
 */
fun isSafeAfterMove(state: BoardState, from: Int, to: Int): Boolean {
    val color = state.player
    val enemy = color.opposite()

    val kingBits = state.pieceBitboard(PieceType.KING, color)
    if (kingBits.countOneBits() != 1) return true

    val kingSquare = kingBits.countTrailingZeroBits()
    // When the king itself moves, attacks are tested from its destination square.
    val king = if (kingSquare == from) to else kingSquare

    // En passant capture square if any
    val epCaptureBit = state.enPassantIndex
        ?.let { ep ->
            if (ep == to && state.pieces[from]?.kind == PieceType.PAWN) {
                // The pawn taken en passant stands one rank behind the target square, seen from
                // the mover's side. For white, target 43 gives a captured pawn on 35; for black,
                // target 19 gives 27.
                when (color) {
                    Color2.WHITE -> ep - 8
                    Color2.BLACK -> ep + 8
                }.let { setBit(it, 0uL) }
            } else 0uL
        } ?: 0uL
    // Occupancy after this move: from cleared, to set, EP capture cleared
    val occ = (clearBit(from, state.occupiedSquares) xor epCaptureBit).let { setBit(to, it) }

    // Sliding pieces
    val possibleSliders = state.pieceBitboard(PieceType.QUEEN, color = enemy) or state.pieceBitboard(
        PieceType.BISHOP, color = enemy
    )
    ('b' to (clearBit(to, possibleSliders)))
        .takeIf { it.second != 0uL }
        ?.let { (_, bish) ->
            if ((bish and bishopAttacks(king, occ)) != 0uL) return false
        }

    ('r' to clearBit(to, state.pieceBitboard(PieceType.ROOK, color = enemy) or state.pieceBitboard(PieceType.QUEEN, color = enemy)))
        .takeIf { it.second != 0uL }
        ?.let { (_, rook) ->
            if ((rook and rookAttacks(king, occ)) != 0uL) return false
        }
    // Knights
    ('n' to clearBit(
        to, state.pieceBitboard(PieceType.KNIGHT, enemy)
    )).takeIf { it.second != 0uL }
        ?.let { (_, w) ->
            if ((w and knightAttacks[king]) != 0uL) return false
        }

    // kings
    ('k' to clearBit(
        to, state.pieceBitboard(PieceType.KING, enemy)
    )).takeIf { it.second != 0uL }
        ?.let { (_, b) ->
            if ((b and kingAttacks[king]) != 0uL) return false
        }

    // Pawns
    (('p') to (clearBit(
        to, state.pieceBitboard(PieceType.PAWN, enemy) xor epCaptureBit
    )))
        .takeIf { it.second != 0uL }
        ?.let { (_, pawns) ->
            val pawnAttacksSet = when (color) {
                Color2.WHITE -> whitePawnAttacks
                Color2.BLACK -> blackPawnAttacks
            }
            // The table for the mover's own color gives the squares a pawn of that color on the
            // king's square would hit. Those are exactly the squares where enemy pawns that attack
            // the king must stand. The en passant victim was already removed from this pawn set by
            // the xor.
            if ((pawnAttacksSet[king] and pawns) != 0uL) {
                return false
            }
        }

    return true
}

/**
 * Turns the target squares in mask into plain moves with skipChecks false; capturesToMask below
 * passes true for premoves.
 */
internal fun movesToMask(
    state: BoardState,
    from: Int,
    mask: ULong
): Sequence<Move2> {
    return state.slidingMoves(from, mask, false)
}

private fun capturesToMask(state: BoardState, from: Int, mask: ULong): Sequence<Move2> {
    return state.slidingMoves(from, mask, true)
}

/**
 * Combines the ray results along the two diagonals through the square. Both f - r + 7 and r + f
 * range from 0 to 14; for example, index 27 (file 3, rank 3) uses diagonal 7 and anti-diagonal 6.
 */
fun bishopAttacks(index: Int, occupancy: ULong): ULong {
    val f = index % 8
    val r = index / 8

    // Diagonals
    val diag = diagonalMasks[f - r + 7]
    val res1 = rayAttacks(diag, index, occupancy)

    // Anti-diagonals
    val anti = antiDiagonalMasks[r + f]
    val res2 = rayAttacks(anti, index, occupancy)


    return res1 or res2
}

/**
 * Along a line mask, bit order matches position on the line. So the nearest blocker below the
 * square is the highest blocker bit under index, and the nearest blocker above is the lowest one
 * over it. With no blockers, the whole line except the square is returned. A side with no blocker
 * falls back to 0 or 63, the ends of the board, and that pair of squares picks the range board
 * that is intersected with the line.
 */
private fun rayAttacks(line: ULong, index: Int, occupancy: ULong): ULong {
    val lineWithoutSquare = clearBit(index, line)
    val blocks = occupancy and lineWithoutSquare
    if (blocks == 0uL) {
        return lineWithoutSquare
    }
    // (1 shl index) - 1 sets every bit below index. Its inverse also covers index itself, which is
    // harmless because index was already cleared from blocks.
    val lowerMaskToCurrentIndex: ULong = (1uL shl index) - 1uL
    val nearestLower = blocks.and(lowerMaskToCurrentIndex).takeIf { it != 0uL }?.let { lower ->
        63 - (lower).countLeadingZeroBits()
    } ?: 0
    val higherMaskToCurrentIndex = lowerMaskToCurrentIndex.inv()

    val nearestHigher = blocks.and(higherMaskToCurrentIndex).takeIf { it != 0uL }?.let { higher ->
        (higher).countTrailingZeroBits()
    } ?: 63
    val rangeBoard = getRangeBoards()[nearestLower]


    return lineWithoutSquare.and(rangeBoard[nearestHigher])
}

/**
 * Uses the same ray method on the file and rank masks through the square, with file = index % 8
 * and rank = index / 8.
 */
fun rookAttacks(
    index: Int,
    occupancy: ULong,
): ULong {
    val file = index % 8
    val rank = index / 8

    val resLeftRight = rayAttacks(fileMasks[file], index, occupancy)
    val resUpDown: ULong = rayAttacks(rankMasks[rank], index, occupancy)

    return resUpDown or resLeftRight
}

/**
 * Decided by the destination alone: white promotes on rank 8 and black on rank 1.
 */
fun isPromotionSquare(sideToMove: Color2, toSquare: Square): Boolean {
    val promotionSquare = when (sideToMove) {
        Color2.WHITE -> toSquare.rank == Rank.R8
        Color2.BLACK -> toSquare.rank == Rank.R1
    }
    return promotionSquare
}

/**
 * Wraps the one-argument legalMoves overload in a sequence builder, so no moves are generated
 * until the result is iterated.
 */
fun BoardState.legalMoves(): Sequence<Move2> {
    return sequence {
        yieldAll(
            legalMoves(this@legalMoves)
        )
    }
}

/**
 * Returns the moves of the side-to-move piece on square, optionally limited to one destination.
 * The result is empty when the square holds no piece of the player.
 */
fun BoardState.legalMovesFrom(
    square: Square,
    optionalTargetSquare: Square?
): Sequence<Move2> {
    val fromIndex = square.squareIndex()

    val colorOccupancy = colorOccupancyOf(player)

    if (!hasBit(fromIndex, colorOccupancy)) {
        return emptySequence()
    }

    val pieceHavingTurn = pieces[fromIndex]

    // Squares not occupied by the side to move
    val nonOccupiedSquares = colorOccupancyOf(player).inv()

    // True when the given target is not held by the mover, meaning it is empty or holds an enemy
    // piece; null when no target was given.
    val isOptionalTargetSquareOccupied = optionalTargetSquare?.let { hasBit(it.squareIndex(), nonOccupiedSquares) }


    val targetMask: ULong
    if (optionalTargetSquare != null) {
        // With a target, the mask is just that square. A target on the mover's own piece is kept
        // only for a king; the king's mask then becomes 0, so only the castling generator, which
        // receives the raw target, can produce a move.
        if (isOptionalTargetSquareOccupied == true) {
            targetMask = setBit(optionalTargetSquare.squareIndex(), 0uL)
        } else if (pieceHavingTurn?.kind != PieceType.KING) {
            return emptySequence()
        } else {
            targetMask = 0uL
        }
    } else {
        // Without a target, every square that does not hold an own piece is allowed.
        targetMask = nonOccupiedSquares
    }

    return when (pieceHavingTurn?.kind) {
        null -> emptySequence()
        PieceType.PAWN -> {
            // Pawns have their own generator, which receives the target index or null instead of
            // the mask.
            sequence<Move2> { pawnMovesCoroutine(fromIndex, this@legalMovesFrom, optionalTargetSquare?.let { it.squareIndex() }) }
        }

        PieceType.KNIGHT -> {
            val attacks = knightAttacks[fromIndex]
            movesToMask(
                state = this,
                from = fromIndex,
                mask = attacks and targetMask
            )
        }

        PieceType.BISHOP -> {
            // Sliders use the current occupancy, so each ray stops at the first piece it meets;
            // the target mask then removes squares holding own pieces.
            val attacks = bishopAttacks(fromIndex, occupiedSquares)
            movesToMask(
                state = this,
                from = fromIndex,
                mask = attacks and targetMask
            )
        }

        PieceType.ROOK -> {
            val attacks = rookAttacks(fromIndex, occupiedSquares)
            movesToMask(
                state = this,
                from = fromIndex,
                mask = attacks and targetMask
            )
        }

        PieceType.QUEEN -> {
            val attacks =
                bishopAttacks(fromIndex, occupiedSquares) or rookAttacks(fromIndex, occupiedSquares)
            movesToMask(
                state = this,
                from = fromIndex,
                mask = attacks and targetMask
            )
        }

        PieceType.KING -> {
            val attacks = kingAttacks[fromIndex]
            sequence {
                yieldAll(
                    movesToMask(
                        state = this@legalMovesFrom,
                        from = fromIndex,
                        attacks and targetMask
                    )
                )
                // Castling moves come after the normal king steps and are filtered against the
                // target square itself.
                yieldAll(castlingMoves(this@legalMovesFrom, player, optionalTargetSquare))
            }
        }
    }
}

/**
 * Lists the moves a piece of either color could make later, regardless of the side to move,
 * blockers or which squares are occupied.
 */
fun BoardState.legalPremovesFrom(
    square: Square,
): Sequence<Move2> {
    val fromIndex = square.squareIndex()
    val color: Color2
    if (hasBit(fromIndex, colorOccupancyOf(Color2.WHITE))) {
        color = Color2.WHITE
    } else if (hasBit(fromIndex, colorOccupancyOf(Color2.BLACK))) {
        color = Color2.BLACK
    } else {
        return emptySequence()
    }
    return when (pieces[fromIndex]?.kind) {
        null -> emptySequence()
        PieceType.PAWN -> sequence {
            // Only the diagonal attack tables are read here, so pawns get capture-shaped premoves
            // and no forward pushes.
            val pawnMask = when (color) {
                Color2.WHITE -> {
                    whitePawnAttacksRight[fromIndex] or
                            whitePawnAttacksLeft[fromIndex]
                }
                Color2.BLACK -> blackPawnAttacksRight[fromIndex] or
                        blackPawnAttacksLeft[fromIndex]
            }
            var currentMask = pawnMask
            while (currentMask != 0uL) {
                val toBit = currentMask.countTrailingZeroBits()
                val toSquare = squareFromIndex(toBit)
                // On a promotion rank, every promotion choice is yielded. A diagonal step from
                // rank 5 for white or rank 4 for black yields both an en passant move and a plain
                // move to the same square.
                if (isPromotionSquare(color, toSquare)) {
                    yieldAll(promotionMoves(squareFromIndex(fromIndex), toSquare))
                } else if (squareFromIndex(fromIndex).file != toSquare.file) {
                    if (
                        color == Color2.WHITE && squareFromIndex(fromIndex).rank == Rank.R5 ||
                        color == Color2.BLACK && squareFromIndex(fromIndex).rank == Rank.R4
                    ) {
                        val moveEnPassant =
                            RawMoveEnPassant(squareFromIndex(fromIndex), toSquare)
                        yield(moveEnPassant)
                    }
                    yield(RawMoveMove(squareFromIndex(fromIndex), toSquare))
                } else {
                    yield(RawMoveMove(squareFromIndex(fromIndex), toSquare))
                }
                // x and (x - 1) clears the lowest set bit; for example, 0b1100 becomes 0b1000.
                currentMask = currentMask and (currentMask - 1uL)
            }
        }

        PieceType.KNIGHT -> {
            val attacks = knightAttacks[fromIndex]
            capturesToMask(state = this, mask = attacks, from = fromIndex)
        }

        PieceType.BISHOP -> {
            // An empty occupancy gives full rays that run to the edge of the board.
            val attacks = bishopAttacks(fromIndex, 0uL)
            capturesToMask(this, fromIndex, attacks)
        }

        PieceType.ROOK -> {
            val attacks = rookAttacks(fromIndex, 0uL)
            capturesToMask(this, fromIndex, attacks)
        }

        PieceType.QUEEN -> {
            val attacks = bishopAttacks(fromIndex, 0uL) or rookAttacks(fromIndex, 0uL)
            capturesToMask(this, fromIndex, attacks)
        }

        PieceType.KING -> {
            sequence {
                yieldAll(capturesToMask(this@legalPremovesFrom, fromIndex, kingAttacks[fromIndex]))
                // A castling move is offered for each type whose castlingDataOf entry is non-null
                // for the piece's color.
                CastlingType.cachedValues.forEach { type ->
                    val castlingData = castlingDataOf(color, type)
                    if (castlingData != null) {
                        yield(castlingData.move)
                    }
                }
            }
        }
    }
}

/**
 * Shared by both generators. The sequence builder delays the coroutine body, so the attack mask is
 * only walked as moves are consumed.
 */
private fun BoardState.slidingMoves(
    fromIndex: Int, attacks: ULong, skipChecks: Boolean
): Sequence<Move2> {
    return sequence {
        movesCoroutine(attacks, skipChecks, this@slidingMoves, fromIndex)
    }

}

/**
 * Produces one promotion move per type in the standard promotion set, all with the same from and
 * to squares.
 */
fun promotionMoves(fromSquare: Square, toSquare: Square): Sequence<Move2> {
    return PromotionTargets.ALL_STANDARD.types().map { promotionType ->
        RawMovePromotion(from = fromSquare, to = toSquare, becomes = promotionType)
    }
}
