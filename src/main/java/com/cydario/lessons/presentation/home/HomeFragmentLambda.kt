/*
 * Returns a value chosen by caseId, casting thiz per case: 0 builds a LessonsHomeAdapter on the
 * fragment's context with its four click callbacks, 1 sets thiz's value to true, and any other id
 * sends OnCloseClicked to a RewardsViewModel; cases other than 0 return Unit.
 */
package com.cydario.lessons.presentation.home

import androidx.compose.runtime.y1_2
import com.cydario.chessboard.compose.anim.ButtonClickLambda
import com.cydario.rewards.presentation.RewardsViewModel

class HomeFragmentLambda(val caseId: Int, val thiz: Any) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (caseId) {
        0 -> {
            val fragment = thiz as LessonsHomeFragment
            LessonsHomeAdapter(
                fragment.requireContext(),
                com.appsflyer.internal.u0_2(1, fragment),
                HomeHeaderClickLambda(0, fragment),
                HomeTokenClickLambda(0, fragment),
                ButtonClickLambda(1, fragment),
            )
        }
        1 -> {
            (thiz as y1_2<Boolean>).value = true
            Unit
        }
        else -> {
            (thiz as RewardsViewModel).onEvent(RewardsViewModel.Event.OnCloseClicked)
            Unit
        }
    }
}
