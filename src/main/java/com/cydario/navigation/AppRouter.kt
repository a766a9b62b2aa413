/*
 * Gathers the feature navigator interfaces into one router whose default methods turn each
 * navigation request into a concrete screen: a bottom-nav tab through navigate, a tagged fragment
 * through addFragment or navigateWithTag, or a dialog on the activity's supportFragmentManager
 * through runInActivity. Go by the bodies, not the override names: navigateToProfile selects the
 * BOTS tab, navigateToSettings adds the slow-chess challenge screen, navigateToBots adds the
 * puzzle world solver and navigateToFriends shows the main menu dialog. The open and show helpers
 * near the end only forward to these methods, so retargeting a method also retargets its aliases.
 */
package com.cydario.navigation

import com.cydario.bots.navigation.BotsNavigator
import com.cydario.lcc.newlcc.presentation.game.FinishedLiveChessGame
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogFragment
import com.cydario.lcc.newlcc.ui.LiveGameFragmentHooks
import com.cydario.lessons.navigation.LessonsNavigator
import com.cydario.main_menu.MainMenuDialogFragment
import com.cydario.passandplay.PassAndPlayFragment
import com.cydario.profile.ProfileNavigator
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.cydario.quests.presentation.QuestsFragment
import com.cydario.settings.SettingsNavigator
import com.cydario.slowchess.presentation.SlowChessFragment2
import com.cydario.slowchess.presentation.challenge.ChallengeFragment
import com.cydario.slowchess.navigation.SlowChessNavigator
import com.cydario.starwheel.StarWheelFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.BottomNavItem
import com.cydario.utils.navigation.Navigator
import com.cydario.utils.showDialogIfAbsent

interface AppRouter : Navigator, AppNavigator, BotsNavigator, LessonsNavigator, LiveGameFragmentHooks, ProfileNavigator,
    SettingsNavigator, SlowChessNavigator {

    /**
     * The tag GuestBottomBarFragment is fixed here, and LogouterImpl calls this as its last UI
     * step after clearing the user's state.
     */
    fun showGuestBottomBar() {
        navigateWithTag(
            GuestBottomBarFragment(),
            "GuestBottomBarFragment"
        )
    }

    fun showPlayTab() {
        navigate(BottomNavItem.PLAY)
    }

    fun showLoggedInBottomBar() {
        navigateWithTag(
            LoggedInBottomBar(),
            "LoggedInBottomBarFragment"
        )
    }

    /**
     * Looks the screen up by the tag SlowChessFragment and writes the game under the gameId key;
     * both strings must stay equal to the ones showSlowChessFragment uses.
     */
    fun showSlowChessGame(gameId: String) {
        showFragment("SlowChessFragment") { fragment ->
            fragment.applyFragmentBundle { putString("gameId", gameId) }
        }
    }

    override fun navigateBack() {
        addFragment(
            QuestsFragment(),
            "QuestsFragment"
        )
    }

    override fun navigateToHome() {
        navigate(BottomNavItem.AVATAR)
    }

    override fun navigateToProfile() {
        navigate(BottomNavItem.BOTS)
    }

    override fun navigateToSettings() {
        addFragment(
            ChallengeFragment(),
            "SlowChessChallengeFragment"
        )
    }

    /** The slow-chess challenge screen, which navigateToSettings opens. */
    override fun startSlowChessGame() = navigateToSettings()

    override fun navigateToPuzzles() {
        navigate(BottomNavItem.PUZZLES)
    }

    /**
     * Unlike showSlowChessGame, the lambda ignores its fragment argument and adds a new
     * SlowChessFragment2 for gameId through showSlowChessFragment.
     */
    fun showSlowChessGameWithCallback(gameId: String) {
        showFragment("SlowChessFragment") {
            showSlowChessFragment(gameId)
        }
    }

    override fun navigateToBots() {
        addFragment(
            WorldSolveFragment(),
            "PuzzleWorldSolveFragment"
        )
    }

    fun showStarWheel() {
        addFragment(
            StarWheelFragment(),
            "StarWheelFragment"
        )
    }

    /**
     * The main menu is a dialog on the activity's supportFragmentManager under the tag
     * MainMenuDialogFragment, not a fragment added like the other screens.
     */
    override fun navigateToFriends() {
        runInActivity {
            MainMenuDialogFragment().showDialogIfAbsent(
                it.supportFragmentManager,
                "MainMenuDialogFragment"
            )
        }
    }

    override fun navigateToMyGames2() {
        addFragment(
            PassAndPlayFragment(),
            "PassAndPlayFragment"
        )
    }

    override fun navigateToOnboarding() {
        navigate(BottomNavItem.LEARN)
    }

    fun canGoBack(): Boolean = hasBackStack()

    /**
     * Builds the slow-chess screen with gameId in its bundle; the SlowChessFragment tag is the one
     * showSlowChessGame and openMyCurrentGame search for.
     */
    fun showSlowChessFragment(gameId: String) {
        addFragment(
            SlowChessFragment2().apply {
                applyFragmentBundle { putString("gameId", gameId) }
            },
            "SlowChessFragment"
        )
    }

    /**
     * The finished game is passed as a Parcelable under the key game in the fragment's bundle.
     */
    fun showLiveChessGameResult(game: FinishedLiveChessGame) {
        addFragment(
            LiveChessGameFragment().apply {
                applyFragmentBundle { putParcelable("game", game) }
            },
            "LiveChessGameFragment"
        )
    }

    /** The logged-in start: the bottom bar with its first tab. */
    fun openHomeMain() = showLoggedInBottomBar()

    /** A move was made in a slow game: the open game screen reloads it, else the game opens. */
    fun openMyCurrentGame(heroGameId: String) =
        runInActivity(FindFragmentAction("SlowChessFragment") { FragmentTargetCallback(heroGameId, this).invoke(it) })

    /**
     * Runs with the activity so the challenges dialog uses its supportFragmentManager; whether
     * anything is shown is left to showIfNecessary.
     */
    fun openLiveAllChallenges() = runInActivity {
        LiveChessMultipleChallengesDialogFragment.showIfNecessary(it.supportFragmentManager)
    }

    /** There is no daily-puzzle screen of its own; the puzzles tab holds the puzzles. */
    fun openDailyPuzzle() = navigateToPuzzles()

    /** The same tab that the /play/computer deep link opens. */
    fun openPlayVsBot() = navigateToProfile()

    fun openLearn() = navigateToOnboarding()

    fun openStarWheel() = showStarWheel()

    /** The home screen's quests button: the quests screen that navigateBack adds. */
    fun showQuests() = navigateBack()
}
