/*
 * Wraps one target as a no-argument function and, chosen by selector, makes a single call on it.
 * The target's real type must match the selector, or the cast throws ClassCastException.
 */
package com.cydario.lessons.presentation.home

import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel
import com.cydario.puzzles.presentation.worldmap.WorldsDialogFragment
import provider.ValueProvider

internal class DelegatingInvoker(
    val selector: Int,
    val target: Any,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (selector) {
        0 -> (target as LessonsHomeFragment).onUpgradeModalConfirmed()
        1 -> {
            (target as (AuthenticationViewModel.Event) -> Unit)(AuthenticationViewModel.Event.OnErrorDialogClosed)
            Unit
        }
        2 -> (target as WorldsDialogFragment).requireParentFragment()
        else -> (target as ValueProvider).provide()
    }
}
