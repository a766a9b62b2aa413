package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Caches [PieceEntry] lists and the per-ply piece id arrays, so that a repeated
 * or incrementally extended position does not replay the whole move history.
 */
internal class PieceEntryCache {
    private var basePosition: GenericVariant<*>? = null
    /**
     * pieceIdHistory[k] holds the ids after k plies of basePosition's history, so its size is that
     * history size plus one.
     */
    private var pieceIdHistory = mutableListOf<IntArray>()

    private var lastPosition: GenericVariant<*>? = null
    private var cachedEntries: List<PieceEntry> = emptyList()

    fun pieceEntriesFor(position: GenericVariant<*>): List<PieceEntry> {
        // fast-check: the exact same position was requested last time
        if (position == lastPosition) {
            return cachedEntries
        }

        // reuse the ids of an earlier cached ply if the position matches it
        val baseId = basePosition
        val histIds: IntArray? = if (baseId != null && position.history.size < pieceIdHistory.size) {
            // An earlier ply n is reused only if the base's position before move n+1 (or the base
            // itself at its own length) equals the requested position.
            val basePosCpy = baseId.history.getOrNull(position.history.size)?.positionCopy ?: baseId
            val ids = pieceIdHistory[position.history.size]
            ids.takeIf { basePosCpy == position }
        } else {
            null
        }

        // get or create the id array
        val ids = histIds ?: if (basePosition != null) {
            val lastHist = position.history.lastOrNull()
            // The tail is extended only when the request is exactly one ply past basePosition and
            // its last history entry started from basePosition.
            if (lastHist == null
                || position.history.size != pieceIdHistory.size
                || lastHist.positionCopy != basePosition
            ) {
                // history does not extend the cached one: rebuild
                val initIds = PieceIdTracker.initialIds(position)
                pieceIdHistory.clear()
                pieceIdHistory.add(initIds)
                for (move in position.history) {
                    val ids = PieceIdTracker.copyIdsAfterMove(pieceIdHistory.last(), move.moveCopy)
                    pieceIdHistory.add(ids)
                }
                // The rebuilt position becomes the new base for later prefix and extension checks.
                pieceIdHistory.last().also { basePosition = position }
            } else {
                // add to the tail
                lastHist.let { last ->
                    val newIds = PieceIdTracker.copyIdsAfterMove(pieceIdHistory.last(), last.moveCopy)
                    pieceIdHistory.add(newIds)
                    newIds.also { basePosition = position }
                }
            }
        } else {
            // create initial ids
            val initIds = PieceIdTracker.initialIds(position)
            pieceIdHistory.clear()
            pieceIdHistory.add(initIds)
            for (move in position.history) {
                val ids = PieceIdTracker.copyIdsAfterMove(pieceIdHistory.last(), move.moveCopy)
                pieceIdHistory.add(ids)
            }
            pieceIdHistory.last().also { basePosition = position }
        }

        return PieceIdTracker.buildPieceEntries(position, ids).also {
            // store in cache
            lastPosition = position
            cachedEntries = it
        }
    }
}
