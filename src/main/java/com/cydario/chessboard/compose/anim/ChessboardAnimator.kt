package com.cydario.chessboard.compose.anim

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.compose.render.squareToOffset
import com.cydario.chessboard.compose.state.BoardState2
import com.cydario.chessboard.compose.state.BoardTransition
import com.cydario.chessboard.compose.state.BoardViewModel
import com.cydario.chessboard.compose.state.PieceEntry
import com.cydario.chessboard.compose.state.PieceEntryCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the rendered piece entries in step with the board and animates the piece
 * handles between squares as board transitions arrive.
 */
internal class ChessboardAnimator(
    initialBoard: ChessBoardState,
    private val handles: AnimationStateMap,
    private val effects: BoardViewModel,
) {

    private val piecesState = PieceEntryCache()

    // Starts from the position stored in the last history entry, if there is one.
    private val position: GenericVariant<*> = initialBoard.displayedPosition.let { current ->
        current.history.lastOrNull()?.positionCopy ?: current
    }

    private var pieces: List<PieceEntry> = piecesState.pieceEntriesFor(position)

    // Piece changes that keep showing the old piece until their move has settled.
    private val pendingEnds = ArrayList<KindChange>()
    private val piecesMutableState =
        mutableStateOf(pieces)

    internal val pieceEntries: List<PieceEntry> get() = piecesMutableState.value

    init {
        effects.setPosition(position)
    }

    suspend fun animate(
        updates: Flow<BoardTransition>,
        animations: () -> BoardAnimation,
        onSettled: () -> Unit,
    ) {
        coroutineScope {
            // Batches play one at a time. Launched animations are children of this scope, so
            // animate returns only after they finish.
            updates.collect { batch -> play(this, batch, animations, onSettled) }
        }
    }

    private suspend fun play(
        scope: CoroutineScope,
        batch: BoardTransition,
        animations: () -> BoardAnimation,
        onSettled: () -> Unit,
    ) {
        val trackers = batch.segments.map { SegmentEffectApplier(it) }
        try {
            batch.segments.forEachIndexed { index, transition ->
                when (transition) {
                    is BoardState2.Snap -> {
                        snapTruth(transition.position)
                        trackers[index].applyEffects(effects)
                    }
                    is BoardState2.Play ->
                        animateTransition(scope, transition, animations, onSettled, trackers[index])
                }
            }
        } finally {
            // Leave the handles on the final position, whether or not the batch completed.
            batch.segments.lastOrNull()?.let { snapTruth(it.position) }
            // Trackers are released even when the batch was cancelled partway.
            trackers.forEach { it.applyEffectsOnce(effects) }
        }
    }

    /**
     * Snaps the claimed handles back to their squares and drops [change] from the pending
     * changes. Returns true when every handle was still claimed and every move ended on a
     * piece that still uses that handle.
     */
    private suspend fun settle(claimed: List<OwnedMotion>, change: KindChange?): Boolean {
        var allClaimed = true
        for ((move, token) in claimed) {
            // A handle claimed again by a later move belongs to that move, so it is left where it
            // is.
            if (move.handle.offsetAnimatable.isVersion(token)) {
                move.handle.offsetAnimatable.resetTo(Offset.Zero)
                continue
            }
            allClaimed = false
        }
        if (change != null && pendingEnds.remove(change)) {
            updatePieces()
        }
        // onSettled fires only if no handle was taken over and every moved piece still ends on its
        // target with the same handle.
        return allClaimed && claimed.all { (move, _) ->
            pieces.any { it.square == move.to && handles.getState(it.id) === move.handle }
        }
    }

    private fun diff(highlight: Square?, position: GenericVariant<*>): TruthDiff {
        effects.setPosition(position)
        val previous = pieces
        val next = piecesState.pieceEntriesFor(position)
        // The same list instance means the position produced no new entries, so the diff is empty.
        if (previous === next) {
            return TruthDiff(emptyList(), emptyList())
        }
        pieces = next
        updatePieces()

        val previousById = HashMap<Int, PieceEntry>(previous.size)
        for (entry in previous) {
            previousById[entry.id] = entry
        }
        val moves = ArrayList<Motion>()
        val changes = ArrayList<KindChange>()
        for (entry in next) {
            // Pieces that are new in this position get no move or change; pieces that have gone
            // are dropped.
            val old = previousById[entry.id] ?: continue
            if (old.square != entry.square) {
                moves.add(
                    Motion(handles.getState(entry.id), old.square, entry.square, entry.square == highlight),
                )
            }
            if (old.piece != entry.piece) {
                changes.add(KindChange(entry.id, old.piece, entry.piece))
            }
        }
        return TruthDiff(moves, changes)
    }

    private suspend fun animateTransition(
        scope: CoroutineScope,
        transition: BoardState2.Play,
        animations: () -> BoardAnimation,
        onSettled: () -> Unit,
        tracker: SegmentEffectApplier,
    ) {
        // A dragged move marks the motion that lands on the move's target square.
        val (moves, changes) = diff(
            if (transition.fromDrag) transition.move.toSquare() else null,
            transition.position,
        )
        // With nothing to move, there is nothing to wait for, and piece changes show at once.
        if (moves.isEmpty()) {
            tracker.applyEffects(effects)
            return
        }
        // Only the first piece change is held back until its move settles. Stepping back
        // (isCapture: the position before has the longer history) shows the new piece at once.
        val change = if (transition.isCapture) null else changes.firstOrNull()
        if (change != null) {
            pendingEnds.add(change)
            updatePieces()
        }
        val claimed = ArrayList<OwnedMotion>(moves.size)
        try {
            for (move in moves) {
                val token = move.handle.offsetAnimatable.nextVersion()
                claimed.add(OwnedMotion(move, token))
                // Keep the piece drawn where it was while its entry already sits on the new square.
                val offset = move.handle.offsetAnimatable.value + squareToOffset(move.from) - squareToOffset(move.to)
                move.handle.offsetAnimatable.rebaseTo(offset)
            }
        } catch (e: CancellationException) {
            // If cancelled partway through claiming, the handles already claimed are settled
            // before the cancellation is rethrown, so none is left offset.
            withContext(NonCancellable) {
                settle(claimed, change)
            }
            throw e
        }
        tracker.finish()
        val batch = LandingSequence(moves) { tracker.applyEffects(effects) }
        // ATOMIC start makes the coroutine run even if the scope is cancelled before dispatch, so
        // the finally block always settles the handles and completes the tracker.
        scope.launch(start = CoroutineStart.ATOMIC) {
            try {
                animations().animateMove(batch)
            } finally {
                withContext(NonCancellable) {
                    if (settle(claimed, change)) {
                        onSettled()
                    }
                }
                tracker.applyEffects(effects)
            }
        }
    }

    private fun updatePieces() {
        val next = if (pendingEnds.isEmpty()) {
            pieces
        } else {
            // A pending change keeps the old piece only while the entry still shows that change's
            // new piece.
            pieces.map { entry ->
                pendingEnds.firstOrNull { it.index == entry.id && it.truthPiece == entry.piece }
                    ?.let { entry.withPiece(it.displayed) }
                    ?: entry
            }
        }

        piecesMutableState.value = next
    }

    private suspend fun snapTruth(position: GenericVariant<*>) {
        withContext(NonCancellable) {
            for (move in diff(null, position).motions) {
                // Taking a fresh claim makes earlier tokens stale, so any running animation's
                // settle neither snaps this handle nor reports the batch as settled.
                move.handle.offsetAnimatable.nextVersion()
                move.handle.offsetAnimatable.resetTo(Offset.Zero)
            }
        }
    }
}
