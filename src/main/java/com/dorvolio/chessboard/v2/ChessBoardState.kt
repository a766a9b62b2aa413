/*
 * Holds the latest position and which history entry is shown, and derives the shown position from
 * them.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.variants.GenericVariant

data class ChessBoardState(
    val latestPosition: GenericVariant<*>,
    val displayedPositionIndex: Int = (latestPosition.history.size),
    val scheduledPremove: ScheduledPremove? = null,
) {

    /**
     * An index at history size or out of range finds nothing and falls back to latestPosition.
     */
    val displayedPosition: GenericVariant<*> = latestPosition.history.getOrNull(displayedPositionIndex)?.positionCopy ?: latestPosition

    /**
     * True only at the default index, so a negative index shows the latest position but reports
     * false.
     */
    val isLatestPosition: Boolean = latestPosition.history.size == displayedPositionIndex
}
