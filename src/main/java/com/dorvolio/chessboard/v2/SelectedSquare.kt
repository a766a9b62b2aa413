/*
 * Marks a selected square and its premove state.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

internal data class SelectedSquare(
    val square: Square,
    val isPremove: Boolean,
    val canFinishPremove: Boolean,
)
