/*
 * Immutable clock display data for one player: clock text, remaining deciseconds and flags for
 * side to move, low time and animation. getDefault returns one instance built once in the
 * companion, and withSideToMove copies rather than mutates, so that shared default never changes.
 */
package com.cydario.chessboard.player

import com.cydario.utils_ui.StringResource

data class ClockInfo(
    val actualClock: StringResource,
    val deciseconds: Long = 0L,
    val sideToMove: Boolean = false,
    val lowOnTime: Boolean = false,
    val animateClock: Boolean = false,
) {
    fun withSideToMove(sideToMove: Boolean): ClockInfo {
        return this.copy(
            sideToMove = sideToMove,
        )
    }

    companion object {
        private val DEFAULT = ClockInfo(
            actualClock = StringResource.StringResourceFactory.ofText(""),
        )

        fun getDefault(): ClockInfo {
            return DEFAULT
        }
    }
}
