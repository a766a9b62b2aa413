/*
 * Drag settings: nullable magnification (default 2.0) and anchor ratio (default 1.05).
 */
package com.dorvolio.chessboard.v2

data class DragSettings(
    val magnificationFactor: Float? = 2.0f,
    val dragAnchorRatio: Float = 1f + 1f / 20f,
)
