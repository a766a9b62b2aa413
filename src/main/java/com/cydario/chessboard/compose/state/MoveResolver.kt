package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.getUserMovesFrom
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.CheckKind
import com.cydario.chessboard.findKingSquare
import com.cydario.chessboard.isKingMoveLegal
import kotlin.math.abs

/**
 * Translates raw tap/drag gestures into [MoveOutcome]s.
 *
 * The resolver is **stateless**: it does not hold selection, hover, or promotion
 * state itself. Callers pass the current selection in and apply the returned
 * [MoveOutcome] back to their own state.
 */
internal class MoveResolver {

    /**
     * Resolves a tap (or drag-drop) on [square] given the current [position] and
     * [selection] state.
     *
     * @param instantPromotion When `true`, auto-promotes to Queen without showing
     *   the promotion dialog.
     */
    fun resolveTap(
        position: GenericVariant<*>,
        side: SideFilter,
        selection: Selection?,
        square: Square,
        instantPromotion: Boolean,
    ): MoveOutcome {
        // no selection yet - attempt to create one
        if (selection == null) {
            // Selection starts only on a piece the side filter allows while the game still has
            // legal moves.
            return if (canSelectSquare(position, side, square)) {
                MoveOutcome.Select(createSelection(square, position))
            } else {
                MoveOutcome.None
            }
        }

        val origin = selection.square
        // Empty when the side filter is NONE or the selected piece belongs to the player not on
        // move.
        val candidates = selection.getTargetMoves(position, side, square)

        if (candidates.isEmpty()) {
            val tappedSelected = square == origin
            val isSelectable = position.let { canSelectSquare(it, side, square) }
            // Order matters: the illegal-move report needs an own piece selected and a tap that is
            // neither the same square nor another selectable piece. Reselection wins over
            // clearing.
            return when {
                // neither a reselection nor a legal target: report the illegal move
                !tappedSelected && !isSelectable && !origin.isOpponent(position) -> {
                    illegalCheckResult(origin, square, position)
                }
                // switch selection to a selectable piece
                isSelectable -> MoveOutcome.Select(createSelection(square, position))
                // clear: tapped an empty square
                !tappedSelected && position.board.pieceAt(square) == null -> {
                    MoveOutcome.ClearSelection
                }

                else -> MoveOutcome.None
            }
        }

        // At least one legal move lands on the tapped square here.
        return resolvePromotion(position, candidates, origin, square, instantPromotion)
    }

    /**
     * Builds the selection's target set. The castling filter drops targets on the rook's own
     * square when the king travels more than one file. Example: king e1 to g1 moves two files, so
     * the h1 target is dropped. resolveMove still accepts a drag onto that rook square.
     */
    fun createSelection(
        square: Square,
        position: GenericVariant<*>,
    ): Selection {
        val rawMoves = position.getUserMovesFrom(
            square,
            square.isOpponent(position),
        ).filterNot {
            // drop castling targets on the rook's square unless the king moves a single file
            (it.rawMove as? CastlingMove)?.let { castlingMove ->
                it.toSquare == castlingMove.rookFrom && abs(castlingMove.kingTo.file.column - castlingMove.kingFrom.file.column) != 1
            } == true
        }
        return Selection(
            square = square,
            targets = rawMoves.toSet(),
        )
    }

    companion object {

        /**
         * Returns false when the position has no legal moves, the square is empty or the piece has
         * no color. BOTH allows only the side to move.
         */
        fun canSelectSquare(
            position: GenericVariant<*>,
            side: SideFilter,
            square: Square,
        ): Boolean {
            if (position.legalMoves.none()) return false
            val piece = position.board.pieceAt(square) ?: return false
            val pieceColor = piece.color ?: return false
            return when (side) {
                SideFilter.NONE -> false
                SideFilter.BOTH -> pieceColor == position.player
                else -> pieceColor == side.color
            }
        }

        /**
         * A selection on a piece of the player not on move never yields moves, even though
         * createSelection still fills its targets.
         */
        private fun Selection.getTargetMoves(
            position: GenericVariant<*>,
            side: SideFilter,
            target: Square,
        ): List<Move2> {
            // cannot move if it's not your turn
            if (side == SideFilter.NONE || square.isOpponent(position)) return emptyList()
            return targets.filter { it.toSquare == target }.map { it.rawMove }
        }

        /**
         * Without a legal king move for this gesture, the outcome carries no check highlight.
         */
        private fun illegalCheckResult(
            from: Square,
            to: Square,
            position: GenericVariant<*>,
        ): MoveOutcome {
            if (!position.isKingMoveLegal(from, to)) {
                return MoveOutcome.InvalidMove(from = from, to = to, check = null)
            }
            val targetKing = Piece.of(PieceType.KING, position.player)
            // If the moved piece is the mover's own king, the highlight goes on its destination,
            // where it would stand in check.
            val kingSquare = when (position.board.pieceAt(from)) {
                targetKing -> to
                else -> position.findKingSquare()
            }
            return MoveOutcome.InvalidMove(
                from = from,
                to = to,
                check = CheckHighlight(kingSquare, CheckKind.ILLEGAL_MOVE_CAUSE_OF_CHECK),
            )
        }

        /**
         * Empty squares and colorless pieces count as not belonging to the opponent.
         */
        private fun Square.isOpponent(position: GenericVariant<*>): Boolean {
            val piece = position.board.pieceAt(this) ?: return false
            val color = piece.color ?: return false
            return color != position.player
        }

        /**
         * Resolves a gesture that should result in a move (tap on a target or drag-drop).
         *
         * @param position Current game position.
         * @param side Side filter used to decide which moves are permissible.
         * @param selection Current selection state.
         * @param to Destination square.
         * @param instantPromotion When `true`, auto-promotes to Queen without showing
         *   the promotion dialog.
         */
        fun resolveMove(
            position: GenericVariant<*>,
            side: SideFilter,
            selection: Selection,
            to: Square,
            instantPromotion: Boolean,
        ): MoveOutcome {
            val from = selection.square
            var moves = selection.getTargetMoves(position, side, to)
            // Brings back the castling moves whose rook-square targets createSelection filtered
            // out, so dropping the king on its rook still castles.
            if (moves.isEmpty() && side != SideFilter.NONE && !selection.square.isOpponent(position)) {
                // handle case where dragged to rookFrom for castling
                moves = selection.targets.map { it.rawMove }
                    .filterIsInstance<CastlingMove>()
                    .filter { it.rookFrom == to }
            }

            if (moves.isEmpty()) {
                // The same-square check comes first, so releasing on the origin never reports an
                // illegal move.
                return when {
                    // deselect: tapped the same square
                    to == from -> MoveOutcome.None
                    // selection already on an opponent piece: silent no-op
                    from.isOpponent(position) -> MoveOutcome.None
                    else -> illegalCheckResult(from, to, position)
                }
            }

            return resolvePromotion(position, moves, from, to, instantPromotion)
        }

        private fun resolvePromotion(
            position: GenericVariant<*>,
            moves: List<Move2>,
            from: Square,
            to: Square,
            instantPromotion: Boolean,
        ): MoveOutcome {
            // A single candidate is played directly, even if it is a promotion.
            if (moves.size == 1) return MoveOutcome.ValidMove(moves.single(), position)

            val promotionMoves = moves.filterIsInstance<RawMovePromotion>()
            // Several moves for one from/to pair must all be promotions. Anything else fails this
            // check with an IllegalStateException.
            check(promotionMoves.size == moves.size) {
                "Got multiple non-promotion moves $moves for gesture $from -> $to in ${position.variantName}"
            }

            return if (instantPromotion) {
                // first throws NoSuchElementException if no queen promotion is among the
                // candidates.
                val queenMove = promotionMoves.first { it.becomes == PieceType.QUEEN }
                MoveOutcome.ValidMove(queenMove, position)
            } else {
                MoveOutcome.PromotionNeeded(promotionMoves, position)
            }
        }

        /**
         * Checks whether the piece on [square] belonged to the opponent before the move,
         * is unchanged by the move, and is selectable in the new position.
         *
         * @param old Position before the move.
         * @param new Position after the move.
         * @param side Side filter on how to determine what is selectable.
         * @param square The square to check.
         */
        fun isUnaffectedAfterMove(
            old: GenericVariant<*>,
            new: GenericVariant<*>,
            side: SideFilter,
            square: Square,
        ): Boolean {
            // opponent's piece before, same piece after, and selectable now
            return square.isOpponent(old)
                && old.board.pieceAt(square) == new.board.pieceAt(square)
                && canSelectSquare(new, side, square)
        }
    }
}
