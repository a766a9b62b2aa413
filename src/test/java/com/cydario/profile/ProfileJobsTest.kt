package com.cydario.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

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

    /** Draws the screen once, as the next frame on a device does (lazy lists lay out their items there), then reads it. */
    private fun SignedInApp.laidOutTexts(): List<String> {
        activity.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)))
        return texts()
    }

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    /**
     * A new process has no activity started yet, and its launch brings the process to the foreground
     * (AppLifecycleDispatcher.onStart loads the friends). This JVM keeps the last start's
     * ProcessLifecycleOwner, which androidx.startup attaches to the first application only.
     */
    private fun newProcess() {
        val owner = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
        val registry = owner.lifecycle as LifecycleRegistry
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.currentState = Lifecycle.State.CREATED
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
            ReflectionHelpers.setField(owner, name, value)
        ReflectionHelpers.callInstanceMethod<Unit>(owner, "attach\$lifecycle_process_release",
            ReflectionHelpers.ClassParameter.from(android.content.Context::class.java, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun job39MyProfileShowsMyNameAndRatings() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToUserProfile()
        app.waitFor("profile") { app.shown("UserProfileFragment").takeIf { it } }
        // ada_knight's fast, slow and puzzle ratings on the stand-in (stubs/server/data/accounts.json).
        app.waitFor("ratings") { app.laidOutTexts().takeIf { it.containsAll(listOf("ada_knight", "760", "820", "910")) } }
    }

    @Test
    fun job40FriendsShowRequestsAndSearchFindsAPlayer() {
        newProcess()
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.router.navigateToFriendList()
        // coach_cleo asked ben_rook to be friends (stubs/server/data/friends.json).
        app.waitFor("request") { app.laidOutTexts().takeIf { "Friend requests" in it && "coach_cleo" in it } }
        app.enter("Search", "ada")
        // The server's best match, with her ratings.
        app.waitFor("search result") { app.laidOutTexts().takeIf { it.containsAll(listOf("ada_knight", "760", "820", "910")) && "coach_cleo" !in it } }
    }

    @Test
    fun job41AFriendsProfileOpensFromTheList() {
        newProcess()
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToFriendList()
        app.waitFor("friend") { app.laidOutTexts().takeIf { "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.waitFor("friend's profile") { app.shown("FriendProfileFragment").takeIf { it } }
        val texts = app.laidOutTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("coach_cleo", "Challenge", "Remove friend")))
    }
}
