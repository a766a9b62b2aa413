package com.cydario.chessboard.compose.anim

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.compose.render.squareOffset
import com.cydario.chessboard.compose.state.BoardTransition
import com.cydario.chessboard.compose.state.BoardViewModel
import com.cydario.chessboard.compose.state.PieceEntry
import com.cydario.chessboard.compose.state.PieceEntryCache
import com.cydario.chessboard.compose.state.PieceId
import com.cydario.chessboard.compose.state.TransitionBatch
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
    private val handles: HandleBridge,
    private val effects: BoardViewModel,
) {

    private val piecesState = PieceEntryCache()

    // Starts from the position stored in the last history entry, if there is one.
    private val position: GenericVariant<*> = initialBoard.displayedPosition.let { current ->
        current.history.lastOrNull()?.position ?: current
    }

    private var pieces: List<PieceEntry> = piecesState.pieceEntriesFor(position)

    // Piece changes that keep showing the old piece until their move has settled.
    private val pendingEnds = ArrayList<PieceChange>()
    private val piecesMutableState =
        mutableStateOf(pieces)

    internal val pieceEntries: List<PieceEntry> get() = piecesMutableState.value

    init {
        effects.setPosition(position)
    }

    suspend fun animate(
        updates: Flow<TransitionBatch>,
        onSettled: () -> Unit,
    ) {
        coroutineScope {
            // Batches play one at a time. Launched animations are children of this scope, so
            // animate returns only after they finish.
            updates.collect { batch -> play(this, batch, onSettled) }
        }
    }

    private suspend fun play(
        scope: CoroutineScope,
        batch: TransitionBatch,
        onSettled: () -> Unit,
    ) {
        val trackers = batch.transitions.map { TransitionTracker(it) }
        try {
            batch.transitions.forEachIndexed { index, transition ->
                when (transition) {
                    is BoardTransition.Snap -> {
                        snapTruth(transition.position)
                        trackers[index].complete(effects)
                    }
                    is BoardTransition.Animated ->
                        animateTransition(scope, transition, onSettled, trackers[index])
                }
            }
        } finally {
            // Leave the handles on the final position, whether or not the batch completed.
            batch.transitions.lastOrNull()?.let { snapTruth(it.position) }
            // Trackers are released even when the batch was cancelled partway.
            trackers.forEach { it.release(effects) }
        }
    }

    /**
     * Snaps the claimed handles back to their squares and drops [change] from the pending
     * changes. Returns true when every handle was still claimed and every move ended on a
     * piece that still uses that handle.
     */
    private suspend fun settle(claimed: List<ClaimedMove>, change: PieceChange?): Boolean {
        var allClaimed = true
        for ((move, token) in claimed) {
            // A handle claimed again by a later move belongs to that move, so it is left where it
            // is.
            if (move.handle.channel.isClaimedBy(token)) {
                move.handle.channel.snapTo(Offset.Zero)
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
            pieces.any { it.square == move.to && handles.handleFor(it.pieceId) === move.handle }
        }
    }

    private fun diff(highlight: Square?, position: GenericVariant<*>): BoardDiff {
        effects.setPosition(position)
        val previous = pieces
        val next = piecesState.pieceEntriesFor(position)
        // The same list instance means the position produced no new entries, so the diff is empty.
        if (previous === next) {
            return BoardDiff(emptyList(), emptyList())
        }
        pieces = next
        updatePieces()

        val previousById = HashMap<PieceId, PieceEntry>(previous.size)
        for (entry in previous) {
            previousById[entry.pieceId] = entry
        }
        val moves = ArrayList<PieceMove>()
        val changes = ArrayList<PieceChange>()
        for (entry in next) {
            // Pieces that are new in this position get no move or change; pieces that have gone
            // are dropped.
            val old = previousById[entry.pieceId] ?: continue
            if (old.square != entry.square) {
                moves.add(
                    PieceMove(handles.handleFor(entry.pieceId), old.square, entry.square, entry.square == highlight),
                )
            }
            if (old.piece != entry.piece) {
                changes.add(PieceChange(entry.pieceId, old.piece, entry.piece))
            }
        }
        return BoardDiff(moves, changes)
    }

    private suspend fun animateTransition(
        scope: CoroutineScope,
        transition: BoardTransition.Animated,
        onSettled: () -> Unit,
        tracker: TransitionTracker,
    ) {
        val (moves, changes) = diff(
            if (transition.highlightTarget) toSquare(transition.target) else null,
            transition.position,
        )
        // With nothing to move, there is nothing to wait for, and piece changes show at once.
        if (moves.isEmpty()) {
            tracker.complete(effects)
            return
        }
        // Only the first piece change is held back until its move settles. With immediateChanges,
        // the new piece shows at once.
        val change = if (transition.immediateChanges) null else changes.firstOrNull()
        if (change != null) {
            pendingEnds.add(change)
            updatePieces()
        }
        val claimed = ArrayList<ClaimedMove>(moves.size)
        try {
            for (move in moves) {
                val token = move.handle.channel.claim()
                claimed.add(ClaimedMove(move, token))
                // Keep the piece drawn where it was while its entry already sits on the new square.
                val offset = move.handle.channel.value + squareOffset(move.from) - squareOffset(move.to)
                move.handle.channel.jumpTo(offset)
            }
        } catch (e: CancellationException) {
            // If cancelled partway through claiming, the handles already claimed are settled
            // before the cancellation is rethrown, so none is left offset.
            withContext(NonCancellable) {
                settle(claimed, change)
            }
            throw e
        }
        tracker.start()
        val batch = MoveBatch(moves) { tracker.complete(effects) }
        // ATOMIC start makes the coroutine run even if the scope is cancelled before dispatch, so
        // the finally block always settles the handles and completes the tracker.
        scope.launch(start = CoroutineStart.ATOMIC) {
            try {
                batch.play()
            } finally {
                withContext(NonCancellable) {
                    if (settle(claimed, change)) {
                        onSettled()
                    }
                }
                tracker.complete(effects)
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
                pendingEnds.firstOrNull { it.pieceId == entry.pieceId && it.newPiece == entry.piece }
                    ?.let { entry.withPiece(it.oldPiece) }
                    ?: entry
            }
        }

        piecesMutableState.value = next
    }

    private suspend fun snapTruth(position: GenericVariant<*>) {
        withContext(NonCancellable) {
            for (move in diff(null, position).moves) {
                // Taking a fresh claim makes earlier tokens stale, so any running animation's
                // settle neither snaps this handle nor reports the batch as settled.
                move.handle.channel.claim()
                move.handle.channel.snapTo(Offset.Zero)
            }
        }
    }
}
