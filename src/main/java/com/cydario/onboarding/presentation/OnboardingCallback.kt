package com.cydario.onboarding.presentation

import com.cydario.analytics.event.onboarding.LearnToPlayEvent
import com.cydario.utils.navigation.BottomNavItem

/**
 * Kind 0 handles the answer to the onboarding question for an [OnboardingFragment].
 */
class OnboardingCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Function1<Any?, Any?> {
    /**
     * Kind 0 expects a Boolean and an OnboardingFragment.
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
                // Any other kind was Compose's own text-field scroll lambda (keep the offset
                // within [0, max], return the delta applied), merged into this class by the
                // compiler. Its state class is internal to Compose and nothing here creates
                // such a kind, so there is nothing to consume.
                0f
            }
        }
    }
}
