/*
 * Plans the steps the board takes from the position it shows to a new board state. With a known
 * shown position, buildTransition diffs the move histories and snaps outright unless one history
 * is a prefix of the other; without one, it plays the target's last move. Multi-move paths shrink
 * to their final step, and play steps get a move effect and an optional check highlight.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.CheckKind
import com.cydario.chessboard.findKingSquare
import com.cydario.chessboard.isSideMatching

internal object TransitionPlanner {
    fun buildTransition(variant: GenericVariant<*>?, to: ChessBoardState, side: SideFilter, fromDrag: Boolean): BoardTransition {
        // Null only without a variant; empty when nothing changed, which gives an empty path.
        var beforeAfter: MutableList<BoardState2>? = null
        if (variant != null) {
            // Try the history diff path
            val variantHistorySize = variant.history.size
            val toHistorySize = to.displayedPosition.history.size

            // Equal lengths with differing positions cannot be diffed, so the board snaps straight
            // to the target.
            if (variantHistorySize == toHistorySize ) {
                if (variant == to.displayedPosition) {
                    beforeAfter = emptyList<BoardState2>().toMutableList()
                } else return BoardTransition(
                    listOf(BoardState2.Snap(to.displayedPosition))
                )
            } else if (variantHistorySize < toHistorySize) {
                // the shorter history must be a prefix of the longer one
                if (variant != to.displayedPosition.let { p -> p.positionAfter(variantHistorySize) }) return BoardTransition(
                    listOf(BoardState2.Snap(to.displayedPosition))
                )

                // Forward: with 2 shown and 5 target moves, i runs 2, 3, 4, each step going from
                // positionAfter(i) to positionAfter(i + 1).
                beforeAfter = (variantHistorySize until toHistorySize).map { i ->
                    BoardState2.Play(
                        move = to.displayedPosition.history[i].moveCopy,
                        before = to.displayedPosition.positionAfter(i),
                        after = to.displayedPosition.positionAfter(i + 1)
                    )
                }.toMutableList()
            } else {
                // the shorter history must be a prefix of the longer one
                if (to.displayedPosition != variant.positionAfter(toHistorySize)) return BoardTransition(
                    listOf(BoardState2.Snap(to.displayedPosition))
                )
                // Backward, newest first: with 5 shown and 2 target moves, i runs 5, 4, 3, undoing
                // move i.
                beforeAfter = (variantHistorySize downTo toHistorySize + 1).map { i ->
                    BoardState2.Play(
                        move = variant.history[i - 1].moveCopy,
                        before = variant.positionAfter(i),
                        after = variant.positionAfter(i - 1)
                    )
                }.toMutableList()
            }
        }

        // No shown position: snap to before the target's last move and play it, or just snap if it
        // has none.
        if (beforeAfter == null) {
            to.displayedPosition.let { p ->
                val lastMove = p.history.lastOrNull()
                if (lastMove == null) {
                    beforeAfter = listOf(BoardState2.Snap(p)).toMutableList()
                } else {
                    beforeAfter = listOf(
                        BoardState2.Snap(p.history.lastOrNull()?.positionCopy ?: p),
                        BoardState2.Play(
                            move = lastMove.moveCopy,
                            before = lastMove.positionCopy,
                            after = p
                        )
                    ).toMutableList()
                }
            }
        } else if (beforeAfter.size > 1) {
            // Keeps only the last step behind a snap to its start: in the 2-to-5 example, the
            // board snaps to the position after 4 moves and plays the fifth.
            beforeAfter = listOf(BoardState2.Snap((beforeAfter.last() as BoardState2.Play).before), beforeAfter.last()).toMutableList()
        }

        val rawPath = beforeAfter!!
        val path = rawPath.map { state ->
            when (state) {
                is BoardState2.Play -> {
                    val effect = run {


                        // For an undo step, after ends with the move preceding the undone one, so
                        // the event describes that earlier move.
                        val it = state.after

                        // We look at the state AFTER the move has been applied to determine its nature
                        val moveEvent = it.history.lastOrNull()?.let { ml ->
                            val lastOnly = ml.positionCopy.isSideMatching(side)
                            // First match wins, so the isTurnOf test outranks capture, castling
                            // and promotion; lastOnly reads the move's positionCopy.
                            when {
                                it.isTurnOf(it.player) -> MoveEvent.Check.INSTANCE
                                ml.capture -> MoveEvent.Capture(lastOnly)
                                ml.moveCopy is CastlingMove -> MoveEvent.Castle(lastOnly)
                                ml.moveCopy is RawMovePromotion -> MoveEvent.Promote(lastOnly)
                                else -> MoveEvent.Move(lastOnly)
                            }
                        } ?: (to.latestPosition.history.takeIf { it.isNotEmpty() }?.last()?.let { ml ->
                            MoveEvent.Move(ml.positionCopy.isSideMatching(side))
                        })

                        // Failing that, the target's latest move gives a plain Move event;
                        // otherwise the effect is null.
                        moveEvent ?: return@run null


                        // No highlight once a result exists; otherwise one appears only when the
                        // side matches and the same isTurnOf test holds.
                        val msg = if (it.result != null) null
                        else if (it.isSideMatching(side) && it.isTurnOf(it.player)) CheckHighlight(it.findKingSquare(), CheckKind.NEW_CHECK)
                         else null

                        MoveEffect(moveEvent, msg)
                    }
                    // Snaps pass through unchanged; only Play steps carry fromDrag and the effect.
                    state.copy(fromDrag = fromDrag, effect = effect)
                }
                is BoardState2.Snap -> state
            }
        }

        return BoardTransition(path)
    }
}

/** The position after the first [ply] moves of this one's history; the position itself past its end. */
private fun GenericVariant<*>.positionAfter(ply: Int): GenericVariant<*> = HistoryUtils.positionAfter(this, ply)
