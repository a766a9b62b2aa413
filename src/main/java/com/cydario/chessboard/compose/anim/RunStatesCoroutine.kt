/*
 * Feeds board transitions from a channel to the animator in arrival order, passing the current
 * scope and the handler with each one.
 */
package com.cydario.chessboard.compose.anim

import com.cydario.avatar.presentation.intro.DispatchFunction0
import com.cydario.chessboard.compose.state.BoardTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun CoroutineScope.runStates(
  states: ReceiveChannel<BoardTransition>,
  animator: ChessboardAnimator,
  handler: DispatchFunction0
) {
  // Suspends while the channel is empty and returns only once it is closed and drained.
  for (state in states) {
    animator.playMoves(this, state, handler)
  }
}
