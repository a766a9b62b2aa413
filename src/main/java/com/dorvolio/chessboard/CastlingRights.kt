/*
 * A read-only set of (color, castling side) rights, so a position's castling state is compared and
 * copied as a value.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color2

data class CastlingRights(
    private val rights: Set<Pair<Color2, CastlingType>> = emptySet()
) {
    /**
     * Builds a fresh set and leaves this one unchanged; for example, filtering out WHITE keeps
     * only BLACK's rights.
     */
    fun filter(predicate: (Pair<Color2, CastlingType>) -> Boolean): CastlingRights {
        return CastlingRights(rights.filterTo(mutableSetOf(), predicate))
    }

    /**
     * Matches by building the pair, so both color and side must be equal.
     */
    fun contains(color: Color2, type: CastlingType) = rights.contains(color to type)

    fun isEmpty(): Boolean {
        return rights.isEmpty()
    }

    /**
     * As an operator, this lets callers write a for loop over the pairs.
     */
    operator fun iterator(): Iterator<Pair<Color2, CastlingType>> {
        return rights.iterator()
    }

    companion object {
        // Every castling type for both colors
        val all = CastlingRights(
            mutableSetOf<Pair<Color2, CastlingType>>().apply {
                // Two colors times two sides gives four pairs.
                Color2.values().forEach { color ->
                    addAll(CastlingType.cachedValues.map { color to it })
                }
            }
        )
    }
}
