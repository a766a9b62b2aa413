/*
 * Moves the displayed position one step back or forward, clamped to 0..history.size, and drops any
 * scheduled premove.
 */
package com.cydario.chessboard

import com.dorvolio.chessboard.v2.ChessBoardState

internal fun ChessBoardState.stepBack() = copy(
    displayedPositionIndex = (displayedPositionIndex - 1).coerceAtLeast(0),
    scheduledPremove = null,
)

internal fun ChessBoardState.stepForward() = copy(
    displayedPositionIndex = (displayedPositionIndex + 1).coerceAtMost(latestPosition.history.size),
    scheduledPremove = null,
)
