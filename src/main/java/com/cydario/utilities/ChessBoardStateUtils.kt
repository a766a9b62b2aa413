/*
 * Each function copies a ChessBoardState with a new selectedIndex: one back (not below 0), one
 * forward (not above moves().size), or newIndex plus one.
 */
package com.cydario.utilities

import com.dorvolio.chessboard.v2.ChessBoardState

fun ChessBoardState.moveBack() = copy(
    selectedIndex = (withOpponentIndex() - 1).coerceAtLeast(0),
)

fun ChessBoardState.moveForward() = copy(
    selectedIndex = (withOpponentIndex() + 1).coerceAtMost(withGame().moves().size),
)

fun ChessBoardState.moveToIndex(newIndex: Int) = copy(
    selectedIndex = newIndex + 1,
)
