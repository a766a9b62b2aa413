@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cydario.onboarding.presentation

import androidx.compose.foundation.text.TextFieldScrollerPosition
import com.cydario.analytics.event.onboarding.LearnToPlayEvent
import com.cydario.utils.navigation.BottomNavItem

/**
 * Kind 0 handles the answer to the onboarding question for an [OnboardingFragment];
 * any other kind consumes an offset delta on a text field's [TextFieldScrollerPosition].
 */
class OnboardingCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Function1<Any?, Any?> {
    /**
     * Kind 0 expects a Boolean and an OnboardingFragment; any other kind expects a Float and a
     * TextFieldScrollerPosition.
     */
    override fun invoke(t: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as OnboardingFragment
                val knowsHowPiecesMove = t as Boolean

                val data = fragment.onboardingStorage.amplitudeData
                if (data != null) {
                    fragment.amplitudeTracker.trackEvent(LearnToPlayEvent(data, knowsHowPiecesMove))
                }
                // The router goes back before branching, so the question screen is left on either
                // answer.
                fragment.botsRouter.popBackStack()
                if (knowsHowPiecesMove) {
                    fragment.botsRouter.navigate(BottomNavItem.BOTS)
                } else {
                    fragment.lessonsRouter.setToolbarVisible(true)
                }
                Unit
            }
            else -> {
                val state = target as TextFieldScrollerPosition

                // Keeps the offset within [0, max] and returns the delta actually applied.
                var delta = t as Float
                // With an offset of 5 and a maximum of 8, a delta of 4 is cut to 3 and a delta of -7 to -5.
                val newOffset = state.offset + delta
                when {
                    newOffset > state.maximum -> delta = state.maximum - state.offset
                    newOffset < 0f -> delta = -state.offset
                }
                state.offset = state.offset + delta
                delta
            }
        }
    }
}
