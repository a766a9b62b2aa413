/*
 * Represents an engine evaluation as either a centipawn value or a forced mate, and derives which
 * color leads.
 */
package com.dorvolio.entities

sealed class Score {
    val leadingSide: Color2
        get() = if (this is Centipawns) {
            // A score of exactly zero counts as a white lead.
            if (this.cp >= 0) Color2.WHITE else Color2.BLACK
        } else {
            (this as MateIn).winner
        }

    data class Centipawns(val cp: Int) : Score()

    data class MateIn(val moves: Int, val winner: Color2) : Score()
}
