/*
 * Hosts the logged-in bottom bar's five tabs, each a NavFragment pairing a child-fragment tag with
 * a factory. When a tab is selected, it refreshes the lessons home screen if the selected tab
 * holds it, either directly or nested inside the learn tab.
 */
package com.cydario.navigation

import com.cydario.avatar.presentation.AvatarShopFragment
import com.cydario.bots.presentation.selection.BotSelectionFragment
import com.cydario.learn.LearnFragment
import com.cydario.lessons.presentation.home.LessonsHomeFragment
import com.cydario.play.PlayFragment
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment
import com.cydario.utils.navigation.BottomNavItem

class LoggedInBottomBar : HiltFragmentBaseWithContext() {
    override val tabs: List<NavFragment>
        get() = navFragments

    /**
     * selectedTab indexes navFragments and must lie in 0..4; if no child has that tag yet, the
     * lookup gives null and nothing is refreshed.
     */
    override fun navigateToTab(bottomNavigationItem: BottomNavItem, selectedTab: Int) {
        val fragment = childFragmentManager.findFragmentByTag(navFragments[selectedTab].tag)
        when (fragment) {
            is LessonsHomeFragment -> fragment.requestRefresh()
            is LearnFragment -> {
                // The lessons home screen is nested inside the learn tab
                val lessonsFragment = fragment.childFragmentManager.findFragmentByTag("LessonsHomeFragment")
                (lessonsFragment as? LessonsHomeFragment)?.requestRefresh()
            }
        }
    }

    /**
     * List order gives each tab its index, from Play at 0 to Learn at 4.
     */
    private val navFragments = listOf(
        NavFragment("PlayFragment") { PlayFragment() },
        NavFragment("BotsSelectionFragment") { BotSelectionFragment() },
        NavFragment("AvatarShopFragment") { AvatarShopFragment() },
        NavFragment("PuzzleWorldMapFragment") { WorldMapFragment() },
        NavFragment("LearnFragment") { LearnFragment() },
    )
}
