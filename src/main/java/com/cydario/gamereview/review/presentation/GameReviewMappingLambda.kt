/*
 * Runs one of several unrelated single-argument operations chosen by kind: it clears the best-move
 * flag on a review state, puts friend data into a Bundle, passes a packed value to a w1_2, routes
 * a regwall result to the activity, formats a map entry, or forwards to Syntax.a.
 */
package com.cydario.gamereview.review.presentation

import android.os.Bundle
import androidx.compose.runtime.w1_2
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.onboarding.regwall.model.RegwallResult
import com.cydario.profile.FriendData
import com.cydario.ui.activities.MainFragmentFaceActivity
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Shared single-argument lambda: [kind] selects the behaviour, [captured] holds the captured value.
 */
class GameReviewMappingLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
  /**
   * The casts of captured and arg are unchecked, so a kind paired with the wrong types throws
   * ClassCastException.
   */
  override fun invoke(arg: Any?): Any? =
      when (kind) {
        0 -> (captured as ReviewScreenState.ReviewState).copy(isShowingBestMove = false)
        1 -> {
          val data = captured as FriendData
          val bundle = arg as Bundle
          // The value is stored under the "friendData" key, and the branch returns Unit.
          bundle.putParcelable("friendData", data)
          Unit
        }
        2 -> {
          // Low 32 bits of the packed value
          (captured as w1_2).c(((arg as h3.p_2).e() and 0xffffffffL).toInt())
          Unit
        }
        3 -> MainFragmentFaceActivity.handleRegwallResult(
            captured as MainFragmentFaceActivity,
            arg as RegwallResult
        )
        // An entry whose key or value is the map itself prints "(this Map)" rather than the map's
        // own text, e.g. "(this Map)=1".
        4 -> {
          val map = captured as kotlin.collections.AbstractMap<*, *>
          val entry = arg as Map.Entry<*, *>
          val key = entry.key
          val value = entry.value
          (if (key === map) "(this Map)" else key.toString()) + "=" +
              (if (value !== map) value.toString() else "(this Map)")
        }
        else -> Syntax.a(captured as (Any?) -> Any?, arg)
      }
}
