/*
 * Sign-up callback for the puzzles tab. It first closes the quota dialog by clearing canProceed,
 * then records AnalyticsScreen.PUZZLES_HOME through the fragment's router.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.runtime.MutableState
import com.cydario.utils.analytics.AnalyticsScreen

internal class OpenPuzzlesHomeAction(
    private val puzzlesFragment: GuestPuzzlesFragment,
    private val canProceed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canProceed.value = false
        puzzlesFragment.router.trackEvent(AnalyticsScreen.PUZZLES_HOME)
    }
}
