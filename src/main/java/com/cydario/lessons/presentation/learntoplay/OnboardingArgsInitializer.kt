/*
 * Fills a Bundle with the IS_ONBOARDING flag, the same key LearnToPlayFragment reads in onCreate
 * to choose its screen mode.
 */
package com.cydario.lessons.presentation.learntoplay

import android.os.Bundle

private class OnboardingArgsInitializer(
    private val onboarding: Boolean
) : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        p1.putBoolean("IS_ONBOARDING", onboarding)
    }
}
