/*
 * Holds a user id with three integer ratings; the constructor puts slowChess first, so component1
 * and positional copy arguments follow that order.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentifiedRatings(
    val slowChess: Int,
    val userId: String,
    val fastChess: Int,
    val puzzles: Int,
) {
    // Combines fields userId first, in the same order as toString
    override fun hashCode(): Int {
        // For userId hash h and ratings 1, 2, 3 this gives ((h*31+1)*31+2)*31+3, wrapping on Int
        // overflow.
        var result = userId.hashCode()
        result = result * 31 + slowChess.hashCode()
        result = result * 31 + fastChess.hashCode()
        return result * 31 + puzzles.hashCode()
    }

    override fun toString() = "IdentifiedRatings(userId=$userId, slowChess=$slowChess, fastChess=$fastChess, puzzles=$puzzles)"
}
