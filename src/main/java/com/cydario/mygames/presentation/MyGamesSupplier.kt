/*
 * Produces a value on demand, and kind decides what source is cast to: a list-scroll check, an
 * analytics event for a guest lessons screen, or a branch on a p0 object; a source of the wrong
 * type throws ClassCastException.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.lazy.LazyListState
import com.cydario.onboarding.presentation.guest.GuestLessonsFragment
import com.cydario.utils.analytics.AnalyticsScreen

class MyGamesSupplier(
    val kind: Int,
    val source: Any,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val state1 = (source as LazyListState).layoutInfo
                // True once the last item of the list is visible
                with(state1.visibleItemsInfo.lastOrNull()) {
                    // Example: with 20 items, a last visible index of 19 gives true; with nothing
                    // visible the receiver is null and the result is false.
                    this != null && this.index >= state1.totalItemsCount - 1
                }
            }
            1 -> {
                val owner0 = source as GuestLessonsFragment
                with(owner0.router) {
                    trackEvent(AnalyticsScreen.LEARN_HOME)
                }
            }
            else -> {
                val cm0 = source as p0.f_2
                if (cm0.m2()) p0.e_2.a(cm0) else m0.c_2.a()
            }
        }
    }
}
