/*
 * Distinguishes a random pairing, a rematch against a named opponent, and a direct challenge with
 * a base time in minutes.
 */
package com.cydario.live.model

sealed class ChallengeType {
    data object Random : ChallengeType()

    /**
     * equals stays the generated one and compares all three fields, so equal values still get
     * equal hashes.
     */
    data class Rematch(val rematchId: Long, val opponent: String, val baseTimeInMinutes: Int) : ChallengeType() {
        // Hash and text follow the order opponent, baseTimeInMinutes, rematchId
        override fun hashCode(): Int =
            (opponent.hashCode() * 31 + baseTimeInMinutes.hashCode()) * 31 + rematchId.hashCode()

        override fun toString() =
            "Rematch(opponent=$opponent, baseTimeInMinutes=$baseTimeInMinutes, rematchId=$rematchId)"
    }

    data class Challenge(val opponent: String, val baseTimeInMinutes: Int) : ChallengeType()
}
