package com.cydario.navigation

import com.cydario.utils.navigation.BottomNavItem

class GuestBottomBarFragment : BottomBarFragment() {

    /**
     * Each tab pairs its tag string with the factory that builds its fragment.
     */
    override val tabs: List<BottomBarTab> = listOf(
        BottomBarTab("GuestPlayFragment", GuestPlayFragmentFactory()),
        BottomBarTab("BotsSelectionFragment", BotsSelectionFragmentFactory(0)),
        BottomBarTab("GuestMeFragment", GuestMeFragmentFactory(0)),
        BottomBarTab("GuestPuzzlesFragment", GuestPuzzlesFragmentFactory()),
        BottomBarTab("GuestLearnFragment", GuestLearnFragmentFactory(0)),
    )

    /**
     * Overrides without calling super, so a guest tab selection triggers nothing here.
     */
    override fun onItemSelected(bottomNavigationItem: BottomNavItem, position: Int) {
        // Nothing to do for guest users.
    }
}
