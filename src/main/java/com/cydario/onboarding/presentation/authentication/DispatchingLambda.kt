/*
 * A single function object whose behaviour is picked by the index given at construction; each
 * branch casts receiver and argument to the types it expects, and a mismatch throws at call time.
 */
package com.cydario.onboarding.presentation.authentication

import android.view.View
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment
import d0.l0_2

@Suppress("UNCHECKED_CAST")
internal class DispatchingLambda(
    private val index: Int,
    private val receiver: Any?,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (index) {
            // Index 0 ignores its argument and sends OnLoginClicked to the receiver, which must be
            // a LoginViewModel event callback.
            0 -> {
                val onEvent = receiver as (LoginViewModel.Event) -> Unit
                onEvent(LoginViewModel.Event.OnLoginClicked)
                return Unit
            }
            1 -> {
                return VideoSearchBottomSheetFragment.onBeginnerClick(
                    receiver as VideoSearchBottomSheetFragment,
                    p as View,
                )
            }
            else -> {
                // Any index other than 0 or 1 lands here; p must be a Float, or the cast throws.
                return l0_2.h(receiver as l0_2, p as Float)
            }
        }
    }
}
