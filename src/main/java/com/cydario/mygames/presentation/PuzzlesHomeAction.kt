/*
 * A zero-argument action whose behaviour is chosen by caseIndex: 0 sends OnRefreshPulled through a
 * MyGamesEvent handler, 1 tracks the puzzles home screen via a GuestPuzzlesFragment's router, and
 * any other value dismisses a TimeControlViewModel popup.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.presentation.TimeControlViewModel
import com.cydario.utils.analytics.AnalyticsScreen

class PuzzlesHomeAction(val caseIndex: Int, val target: Any) : Function0<Any> {

    override fun invoke(): Any {
        // The target must have the type its case expects, or the cast fails.
        return when (caseIndex) {
            0 -> (target as Function1<MyGamesEvent, Unit>).invoke(MyGamesEvent.OnRefreshPulled)
            1 -> (target as GuestPuzzlesFragment).router.trackEvent(AnalyticsScreen.PUZZLES_HOME)
            else -> (target as TimeControlViewModel).dispatchEvent(
                TimeControlEvent.OnPopupDismissed
            )
        }
    }
}
