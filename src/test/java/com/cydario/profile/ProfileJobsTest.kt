package com.cydario.profile

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The profile part's jobs from the app's signed-in start (app.di.SignedInApp). The main menu does not
 * open yet, so its item's call stands for the tap on it: `router.navigateToUserProfile()` for "Profile",
 * `router.navigateToFriendList()` for "Friends" (ProfileNavigator, as the menu's items call it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class ProfileJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    @Test
    fun job39MyProfileShowsMyNameAndRatings() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToUserProfile()
        app.waitFor("profile") { app.shown("UserProfileFragment").takeIf { it } }
        // ada_knight's fast, slow and puzzle ratings on the stand-in (stubs/server/data/accounts.json).
        app.waitFor("ratings") { run { app.drawFrame(); app.texts() }.takeIf { it.containsAll(listOf("ada_knight", "760", "820", "910")) } }
    }

    @Test
    fun job40FriendsShowRequestsAndSearchFindsAPlayer() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.router.navigateToFriendList()
        // coach_cleo asked ben_rook to be friends (stubs/server/data/friends.json).
        app.waitFor("request") { run { app.drawFrame(); app.texts() }.takeIf { "Friend requests" in it && "coach_cleo" in it } }
        app.enter("Search", "ada")
        // The server's best match, with her ratings.
        app.waitFor("search result") { run { app.drawFrame(); app.texts() }.takeIf { it.containsAll(listOf("ada_knight", "760", "820", "910")) && "coach_cleo" !in it } }
    }

    @Test
    fun job41AFriendsProfileOpensFromTheList() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToFriendList()
        app.waitFor("friend") { run { app.drawFrame(); app.texts() }.takeIf { "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.waitFor("friend's profile") { app.shown("FriendProfileFragment").takeIf { it } }
        val texts = run { app.drawFrame(); app.texts() }
        assertTrue(texts.toString(), texts.containsAll(listOf("coach_cleo", "Challenge", "Remove friend")))
    }
}
