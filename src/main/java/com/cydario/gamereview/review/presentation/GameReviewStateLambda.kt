/*
 * Chooses by kind whether to toggle best-move on a review state, write a converted packed value
 * into a y1_2 holder, or invoke a captured no-argument function.
 */
package com.cydario.gamereview.review.presentation

import androidx.compose.runtime.y1_2
import com.cydario.gamereview.review.model.ReviewScreenState

/**
 * Shared single-argument lambda: [kind] selects the behaviour, [captured] holds the captured value.
 */
class GameReviewStateLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? =
      when (kind) {
        0 -> {
          val state = captured as ReviewScreenState.ReviewState
          // Either way, auto-advance is switched off; true becomes false and false becomes true.
          state.copy(isAutoAdvancing = false, isShowingBestMove = !state.isShowingBestMove)
        }
        1 -> {
          (captured as y1_2<Any?>).setValue(r1.j_2.a(h3.q_2.b((arg as h3.p_2).e())))
          Unit
        }
        else -> (captured as () -> Any?).invoke()
      }
}
