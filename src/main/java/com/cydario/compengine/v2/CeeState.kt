/*
 * Describes the state the engine should reach: a position plus an optional player color. Equality
 * and hashing use only these two fields, so Sync requests built from equal positions and the same
 * color compare equal.
 */
package com.cydario.compengine.v2

import com.dorvolio.entities.Color2

class CeeState(
    val position: CeePosition,
    val playerColor: Color2?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CeeState) return false

        if (position != other.position) return false
        if (playerColor != other.playerColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        // A null color adds 0, so the result is just 31 times the position hash before the final
        // factor.
        result = 31 * result + (playerColor?.hashCode() ?: 0)
        // players' ratings and continuation depth are always null and add only their 31 factors
        return result * 961
    }

    override fun toString(): String {
        return "CeeState(position=$position, playerColor=$playerColor, playersRatings=null, continuationDepth=null)"
    }

    companion object {
        /**
         * Shared default: the standard start position, with White as player color.
         */
        val INITIAL = CeeState(
            position = CeePosition.startPosition,
            playerColor = Color2.WHITE
        )
    }

}
