/*
 * Mutable holder for one engine search-info line. It is compared by value across depth, score,
 * multipv number and the move list.
 */
package com.cydario.compengine.v2

import com.dorvolio.entities.Score

class UciSearchInfo {

    var depth: Int? = null
    var score: Score? = null
    var multiPvNumber: Int? = null
    /**
     * Moves are appended in place, so equals and hashCode change as the list grows.
     */
    val moves: MutableList<String> = ArrayList()

    override fun equals(other: Any?) = this === other || (
            other is UciSearchInfo &&
                    depth == other.depth &&
                    score == other.score &&
                    multiPvNumber == other.multiPvNumber &&
                    moves == other.moves
            )

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode, and the fields are combined
        // with the usual 31 multiplier.
        var result = depth.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + multiPvNumber.hashCode()
        result = 31 * result + moves.hashCode()
        return result
    }

    override fun toString() =
        "UciSearchInfo(depth=$depth, score=$score, multiPvNumber=$multiPvNumber, moves=$moves)"
}
