package com.cydario.chessboard.compose.anim

/**
 * Plays a move segment through [animateOrSnap]: the first block settles the owned
 * pieces and reports the animator's effects, the second plays the animation.
 */
internal suspend fun playMoveSegment(
  animator: ChessboardAnimator,
  moves: ArrayList<Move>,
  snapshot: BoardSnapshot?,
  applyEffects: SettleListener,
  animate: () -> BoardAnimation,
  playback: PlaybackContext
) {
  animateOrSnap(
    "ChessboardAnimator",
    "playMove",
    3000L,
    {
      // Effects are reported only when settleOwned returns true; otherwise the listener is never
      // called.
      if (animator.settleOwned(moves, snapshot)) {
        applyEffects.onSettled(animator.getEffects())
      }
    },
    { animate().play(playback) }
  )
}
