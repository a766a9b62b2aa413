/*
 * Routes the app between live chess screens on top of a Navigator, building the default navigation
 * from a few abstract fragment operations. Each screen is opened by openFragment under a fixed
 * string tag, and the same tags are used later to find or pop it, so changing a tag in one place
 * breaks the lookup elsewhere. Implementations supply access to the activity, the back stack,
 * external links and restarts.
 */
package com.cydario.lcc.newlcc.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeFragment
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchFragment
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment
import com.cydario.utils.navigation.BottomNavItem
import com.cydario.utils.navigation.Navigator

interface LiveRouter : Navigator {
    fun onActivity(action: (FragmentActivity) -> Unit)

    fun openBottomBarItem(item: BottomNavItem)
    fun navigateToLiveChess() {
        openFragment(LiveChessChallengeFragment.newInstance(), "LiveChessChallengeFragment")
    }

    fun navigateToGame() {
        // A seek from the New-game sheet has opened the game screen already; it takes the game.
        onActivity {
            // The tag lookup keeps a second game screen from being stacked on one that is already
            // present.
            if (it.supportFragmentManager.findFragmentByTag("LiveChessGameFragment") == null) {
                openFragment(LiveChessGameFragment.newInstance(), "LiveChessGameFragment")
            }
        }
    }

    fun navigateToGameSearch() {
        openFragment(LiveChessGameSearchFragment.newInstance(), "LiveChessGameSearchFragment")
    }

    fun navigateBackToChallenges() {
        popBackStack("LiveChessChallengeFragment")
    }

    fun openFragment(fragment: Fragment, tag : String)
    fun doOnFragment(tag: String, action: (Fragment) -> Unit)

    fun popBackStack(tag: String)

    fun openFirstFragment(fragment: Fragment, tag : String)

    fun openExternalUri(uri: String, packageName: String)

    fun clearFragmentStack()

    fun finishActivity()

    override fun popBackStack()

    fun restartApplicationAndOpenLogin()

    fun startActivity(intentBuilder: (Context) -> Intent)
}
