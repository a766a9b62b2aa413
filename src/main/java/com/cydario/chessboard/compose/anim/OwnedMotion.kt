package com.cydario.chessboard.compose.anim

/**
 * A [Motion] tagged with the token of the animation run that owns it.
 */
internal data class OwnedMotion(val motion: Motion, val token: Long)
