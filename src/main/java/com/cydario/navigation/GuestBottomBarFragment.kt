/*
 * Gives the guest bottom-bar host its five tabs, each a tag paired with a lambda that builds the
 * fragment, and ignores navigateToTab.
 */
package com.cydario.navigation

import androidx.fragment.app.Fragment
import com.cydario.bots.presentation.selection.BotSelectionFragment
import com.cydario.onboarding.presentation.guest.GuestLessonsFragment
import com.cydario.onboarding.presentation.guest.GuestMeFragment
import com.cydario.utils.navigation.BottomNavItem

class GuestBottomBarFragment : BottomNavigationHostFragment() {

    /**
     * Two tabs go through factory objects whose result is cast to Fragment; the cast throws when
     * the lambda runs if the factory returns anything else.
     */
    override val tabs: List<NavFragment> = listOf(
        NavFragment("GuestPlayFragment") { GuestSignInFactory().invoke() as Fragment },
        NavFragment("BotsSelectionFragment") { BotSelectionFragment() },
        NavFragment("GuestMeFragment") { GuestMeFragment() },
        NavFragment("GuestPuzzlesFragment") { GuestPageFactory().invoke() as Fragment },
        NavFragment("GuestLearnFragment") { GuestLessonsFragment() },
    )

    override fun navigateToTab(item: BottomNavItem, index: Int) {
        // Nothing to do for guest users.
    }
}
