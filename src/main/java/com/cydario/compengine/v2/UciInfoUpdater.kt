/*
 * Merges one UCI info line into a SearchResult, returning null if the line lacks depth or score.
 * MultiPV number N goes to slot N-1 (0 when absent). Earlier paths are kept only if the new depth
 * does not exceed reachedDepth.
 */
package com.cydario.compengine.v2

import com.dorvolio.compengine.SearchResult
import com.dorvolio.compengine.ThinkingPath

fun SearchResult.applyUciInfo(uciInfo: UciSearchInfo): SearchResult? {
    val moves = uciInfo.moves
    val depth = uciInfo.depth ?: return null
    val score = uciInfo.score ?: return null
    val multiPvIndex = (uciInfo.multiPvNumber?.let { it - 1 } ?: 0)
    val searchResult = this
    val paths = buildList<ThinkingPath?> {
        if (depth <= searchResult.reachedDepth) addAll(searchResult.thinkingPaths)
        // Pads with nulls up to the slot; on a fresh list, multipv 3 gives [null, null, path].
        while (multiPvIndex + 1 > size) add(null)
        set(multiPvIndex, ThinkingPath(moves, score))
    }
    return searchResult.copy(
        reachedDepth = depth,
        thinkingPaths = (paths as List<ThinkingPath>)
    )
}
