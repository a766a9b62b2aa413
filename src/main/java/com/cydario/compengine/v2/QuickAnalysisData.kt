/*
 * Describes a starting FEN and a list of positions, each a FEN with an optional classification
 * name, serializable with Moshi.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAnalysisData(
    val startingFen: String,
    val positions: List<Position>,
) {
    @JsonClass(generateAdapter = true)
    data class Position(
        val fen: String,
        val classificationName: String?,
    ) {
        /**
         * Two positions are equal when fen and classificationName match, including when both names
         * are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Position) return false

            if (fen != other.fen) return false
            if (classificationName != other.classificationName) return false

            return true
        }

        /**
         * Combines the fen hash with the name hash by multiplier 31, using 0 for a null name, so
         * it stays consistent with equals.
         */
        override fun hashCode(): Int {
            var result = fen.hashCode()
            result = 31 * result + (classificationName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Position(fen=$fen, classificationName=$classificationName)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickAnalysisData) return false

        if (startingFen != other.startingFen) return false
        // List equality is element-wise and order-sensitive, so the same positions in another
        // order make the objects unequal.
        if (positions != other.positions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startingFen.hashCode()
        result = 31 * result + positions.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuickAnalysisData(startingFen=$startingFen, positions=$positions)"
    }
}
