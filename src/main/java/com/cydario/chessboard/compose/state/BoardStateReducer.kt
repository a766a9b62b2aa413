/*
 * Turns each BoardEvent into a new BoardState plus the presentation commands the view must run.
 * Taps and drag releases are resolved by MoveResolver into an outcome, which applyTransition maps
 * onto state. Legal moves end in resolveVariantMove, which plays the move and asks
 * TransitionPlanner for a transition. External updates and enable toggles go through
 * applyDropMove, which carries selection, drag and promotion over to the new board. A move is
 * applied only while the position it was resolved against is still the displayed one.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant

internal class BoardStateReducer {
    /**
     * This instance serves resolveTap and createSelection, while resolveMove, canSelectSquare and
     * isUnaffectedAfterMove are called on MoveResolver itself.
     */
    private val resolver = MoveResolver()
    private val planner = TransitionPlanner

    /**
     * Branches that only change interaction state return through StateFactories.withEmptyHistory,
     * while moves, illegal moves and resyncs attach explicit commands.
     */
    fun reduce(state: BoardState, input: BoardEvent): Pair<BoardState, List<PresentationCommand>> {
        return when (input) {
            is BoardEvent.SquareTapped -> {
                val square = input.square
                val policy = state.policy
                val stateAfterHistory = state
                when {
                    // A tap does nothing while interaction is disabled, a promotion choice is open
                    // or a drag is running, so taps cannot interfere with those flows.
                    policy.enabled.not() -> StateFactories.withEmptyHistory(state)
                    state.promotion != null -> StateFactories.withEmptyHistory(stateAfterHistory)
                    state.drag != null -> StateFactories.withEmptyHistory(stateAfterHistory)
                    else -> {
                        // Passing the current selection lets the resolver judge this tap against
                        // any earlier one, and the outcome is then applied like any other.
                        val outcome = resolver.resolveTap(
                            position = state.board.displayedPosition,
                            side = state.policy.side,
                            selection = state.selection,
                            square = square,
                            instantPromotion = state.policy.autoPromoteToQueen,
                        )
                        // Tap moves pass byPlayer = false, which reaches the planner's fromDrag
                        // argument, so they are planned as non-drag transitions.
                        applyTransition(stateAfterHistory, outcome, byPlayer = false)
                    }
                }
            }

            is BoardEvent.DragStarted -> {
                val square = input.square
                val policy = state.policy
                val stateAfterHistory = state
                when {
                    // Unlike a tap, a drag start is not blocked by an existing drag, only by a
                    // disabled board or an open promotion.
                    policy.enabled.not() -> StateFactories.withEmptyHistory(state)
                    state.promotion != null -> StateFactories.withEmptyHistory(stateAfterHistory)
                    else -> {
                        val position = state.board.displayedPosition
                        val side = state.policy.side
                        // A selectable square starts a drag whose target is its own origin.
                        // Otherwise both selection and drag are cleared, so dragging an
                        // unselectable piece also drops an earlier tap selection.
                        val outcome = if (MoveResolver.canSelectSquare(position, side, square)) {
                            MoveOutcome.Select(resolver.createSelection(square, position))
                        } else {
                            MoveOutcome.ClearSelection
                        }
                        if (outcome is MoveOutcome.Select) {
                            StateFactories.withEmptyHistory(
                                stateAfterHistory.copy(
                                    selection = outcome.selection,
                                    drag = DragState(from = square, target = square),
                                )
                            )
                        } else {
                            StateFactories.withEmptyHistory(
                                stateAfterHistory.copy(
                                    selection = null,
                                    drag = null,
                                )
                            )
                        }
                    }
                }
            }

            is BoardEvent.DragEnteredSquare -> {
                val square = input.square
                // Only the target of an active drag moves. With no drag the state comes back
                // unchanged.
                StateFactories.withEmptyHistory(
                    state.drag?.let { drag ->
                        state.copy(drag = drag.copy(target = square))
                    } ?: state
                )
            }

            is BoardEvent.DragReleased -> {
                val target = input.target
                val drag = state.drag
                val stateAfterHistory = state
                when {
                    // A release with no drag changes nothing, and a release with no selection or
                    // no target square only ends the drag.
                    drag == null -> StateFactories.withEmptyHistory(stateAfterHistory)
                    state.selection == null -> clearDrag(state)
                    target == null -> clearDrag(state)
                    else -> {
                        // A release never selects. MoveOutcome.None just ends the drag, and every
                        // other outcome is applied with byPlayer = true.
                        val outcome = MoveResolver.resolveMove(
                            position = state.board.displayedPosition,
                            side = state.policy.side,
                            selection = state.selection,
                            to = target,
                            instantPromotion = state.policy.autoPromoteToQueen,
                        )
                        if (outcome == MoveOutcome.None) {
                            clearDrag(state)
                        } else {
                            applyTransition(stateAfterHistory, outcome, byPlayer = true)
                        }
                    }
                }
            }

            BoardEvent.DragCancelled -> clearDrag(state)

            is BoardEvent.PromotionSelected -> {
                val promotionState = state.promotion
                if (promotionState == null) {
                    StateFactories.withEmptyHistory(state)
                } else {
                    // first throws NoSuchElementException if no stored move promotes to the chosen
                    // kind. The move is replayed against the base position saved with the request,
                    // along with its drag flag.
                    val move = promotionState.moves.first { it.becomes == input.kind }
                    resolveVariantMove(state, move, promotionState.base, promotionState.byDrag)
                }
            }

            // Selection and drag were already cleared when the request was made, so cancelling
            // only drops the request.
            BoardEvent.PromotionCancelled -> StateFactories.withEmptyHistory(state.copy(promotion = null))

            is BoardEvent.OnEnabledUpdated -> {
                // The board is unchanged, so applyDropMove emits no command and only re-checks
                // interaction state. Disabling clears selection, drag and promotion.
                val policy = state.policy.copy(enabled = input.enabled)
                applyDropMove(state, state.board, policy)
            }

            BoardEvent.PresentationAttached -> {
                // Rebuild the full presentation from scratch for a freshly attached view.
                val transition = planner.buildTransition(null, state.board, state.policy.side, fromDrag = false)
                state to listOf(PresentationCommand.ResyncPresentation(transition))
            }

            is BoardEvent.ExternalUpdate ->
                input.newState
                    .let { newState ->
                        val policy = state.policy.copy(
                            side = input.side,
                            showLegalMoves = input.showLegalMoves,
                            autoPromoteToQueen = input.autoPromoteToQueen,
                        )
                        // The policy takes side, showLegalMoves and autoPromoteToQueen from the
                        // event but keeps enabled, then applyDropMove revalidates interaction
                        // state against the new board.
                        val (baseState, commands) = applyDropMove(state, newState, policy)
                        // Hints are set after applyDropMove, so they play no part in which
                        // commands it produces.
                        baseState.copy(hints = input.hints) to commands
                    }
        }
    }

    /**
     * Only InvalidMove returns a command here, IllegalMove carrying the outcome's check. ValidMove
     * is handed to resolveVariantMove. PromotionNeeded stores the candidate moves, their base
     * position and byPlayer until a piece is chosen.
     */
    private fun applyTransition(
        state: BoardState,
        outcome: MoveOutcome,
        byPlayer: Boolean,
    ): Pair<BoardState, List<PresentationCommand>> = when (outcome) {
        is MoveOutcome.Select -> StateFactories.withEmptyHistory(state.copy(selection = outcome.selection))
        is MoveOutcome.ValidMove -> resolveVariantMove(state, outcome.move, outcome.base, byPlayer = byPlayer)
        is MoveOutcome.InvalidMove -> state.copy(selection = null, drag = null) to
                listOf(PresentationCommand.IllegalMove(outcome.check))

        MoveOutcome.ClearSelection -> StateFactories.withEmptyHistory(state.copy(selection = null, drag = null))
        is MoveOutcome.PromotionNeeded -> StateFactories.withEmptyHistory(
            state.copy(
                selection = null,
                drag = null,
                promotion = PromotionRequest(outcome.moves, outcome.base, byPlayer)
            )
        )

        MoveOutcome.None -> StateFactories.withEmptyHistory(state)
    }

    /**
     * Plays move for the side to move on base, replaces the board, clears selection, drag and
     * promotion, and enqueues one transition from base to the new board.
     */
    private fun resolveVariantMove(
        state: BoardState,
        move: Move2,
        base: GenericVariant<*>,
        byPlayer: Boolean,
    ): Pair<BoardState, List<PresentationCommand>> {
        // The move was computed against a position that is no longer displayed; drop it.
        if (state.board.displayedPosition != base) return StateFactories.withEmptyHistory(
            state.copy(selection = null, drag = null, promotion = null)
        )
        val newPosition = GenericVariant.Defaults.applyMoveAsCurrentPlayer(move, base).position
        val newBoard = ChessBoardState(newPosition)
        val newState = state
            .copy(
                board = newBoard,
                selection = null,
                drag = null,
                promotion = null
            )
        // base equals the displayed position at this point, so the transition starts from what the
        // user currently sees.
        val plannedTransition = planner.buildTransition(base, newBoard, state.policy.side, byPlayer)
        return newState to listOf(PresentationCommand.EnqueueTransition(plannedTransition))
    }

    /**
     * The selection is kept, so a cancelled or off-board release leaves the piece selected.
     */
    private fun clearDrag(state: BoardState): Pair<BoardState, List<PresentationCommand>> =
        StateFactories.withEmptyHistory(state.copy(drag = null))

    /**
     * Moves the state onto board and policy, keeps only the interaction that still holds there,
     * and enqueues a non-drag transition only when the displayed position changed.
     */
    private fun applyDropMove(
        state: BoardState,
        board: ChessBoardState,
        policy: InteractionPolicy,
    ): Pair<BoardState, List<PresentationCommand>> {
        val oldPosition = state.board.displayedPosition
        val newPosition = board.displayedPosition

        // Keep the selection only while it is still valid for the new position and policy.
        val existingSelection = state.selection
        val updatedSelection = when {
            existingSelection == null || policy.enabled.not() -> null
            // With the same position, the selection survives only if its square is still
            // selectable for the possibly new side.
            oldPosition == newPosition -> {
                if (MoveResolver.canSelectSquare(newPosition, policy.side, existingSelection.square)) {
                    existingSelection
                } else {
                    null
                }
            }

            // After a position change, a selection the resolver reports as unaffected is rebuilt
            // from the new position rather than reused.
            MoveResolver.isUnaffectedAfterMove(oldPosition, newPosition, policy.side, existingSelection.square) ->
                resolver.createSelection(existingSelection.square, newPosition)

            else -> null
        }

        // A drag survives only if it began on the square still selected. A null selection drops
        // it, because a drag origin is never null.
        val updatedDrag = state.drag?.takeIf { updatedSelection?.square == it.from }
        // A pending promotion survives only if interaction stays enabled and both board and side
        // are unchanged.
        val updatedPromotion = state.promotion
            ?.takeIf { policy.enabled && board == state.board && policy.side == state.policy.side }
        val baseState = state.copy(
            board = board,
            policy = policy,
            selection = updatedSelection,
            drag = updatedDrag,
            promotion = updatedPromotion
        )

        // An equal position leaves nothing to animate, so no command is emitted even if board or
        // policy changed.
        if (newPosition == oldPosition) return StateFactories.withEmptyHistory(baseState)

        val transition = planner.buildTransition(
            variant = oldPosition,
            to = board,
            side = policy.side,
            fromDrag = false,
        )
        return baseState to listOf(PresentationCommand.EnqueueTransition(transition))
    }
}
