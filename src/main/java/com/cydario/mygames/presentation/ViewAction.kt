/*
 * A zero-argument action chosen by caseIndex: 0 sends OnErrorDismissed to a MyGamesEvent handler,
 * 1 tracks the home screen through a GuestFragment's router, 2 invokes the target as a plain
 * function, and any other value reads an UpgradeFragment's testAuthProvider and returns a pair of
 * empty strings.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.onboarding.presentation.guest.GuestFragment
import com.cydario.upgrade.presentation.UpgradeFragment
import com.cydario.utils.analytics.AnalyticsScreen

class ViewAction(
    val caseIndex: Int,
    val target: Any,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> (target as Function1<MyGamesEvent, Unit>).invoke(MyGamesEvent.OnErrorDismissed)
            1 -> (target as GuestFragment).router.trackEvent(AnalyticsScreen.HOME)
            2 -> (target as Function0<Unit>).invoke()
            else -> {
                val fragment = target as UpgradeFragment
                // Reading the lateinit property fails fast when it was never injected.
                fragment.testAuthProvider
                fragment.testAuthProvider
                Pair("", "")
            }
        }
    }
}
