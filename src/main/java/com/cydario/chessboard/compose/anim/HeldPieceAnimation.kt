/*
 * Marker type wrapping one piece's animation state; it adds no behaviour.
 */
package com.cydario.chessboard.compose.anim

class HeldPieceAnimation(val piece: PieceAnimationState) : AnimationMarker
