/*
 * Handles a puzzles click on the guest tab. Once guestPuzzleQuota reports the limit reached, it
 * sets canProceed, which opens the upgrade modal; otherwise it navigates to bots.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.runtime.MutableState

internal class PuzzleQuotaClickAction(
    private val puzzlesFragment: GuestPuzzlesFragment,
    private val canProceed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (puzzlesFragment.guestPuzzleQuota.isLimitReached) {
            canProceed.value = true
        } else {
            puzzlesFragment.appRouter.navigateToBots()
        }
    }
}
