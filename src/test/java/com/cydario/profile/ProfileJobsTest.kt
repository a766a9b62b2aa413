package com.cydario.profile

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.api.v1.friends.AddFriendRequest
import com.cydario.api.v1.friends.FriendsApi
import com.cydario.live.LiveOpponent
import com.cydario.main_menu.tapMenuButton
import androidx.compose.ui.geometry.Rect
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile part's jobs from the app's signed-in start (app.di.SignedInApp): the balance bar's menu, then its items. */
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
        app.tapMenuButton()
        app.tap("Profile")
        app.waitFor("profile") { app.shown("UserProfileFragment").takeIf { it } }
        // ada_knight's fast, slow and puzzle ratings on the stand-in (stubs/server/data/accounts.json).
        app.waitFor("ratings") { run { app.drawFrame(); app.texts() }.takeIf { it.containsAll(listOf("ada_knight", "760", "820", "910")) } }
        // Each rating of the four equal stat cells reads on one line: her own, then her friend coach_cleo's four-digit ones.
        fun ratingsWhole(vararg ratings: String) = app.textLayouts { it in ratings }.let { l -> assertTrue(l.toString(), l.map { it.first }.toSet() == ratings.toSet() && l.all { it.third }) }
        ratingsWhole("760", "820", "910")
        app.screenshot("job39-profile")
        app.back()
        app.tapMenuButton()
        app.tap("Friends")
        app.waitFor("friends") { run { app.drawFrame(); app.texts() }.takeIf { "1450" in it } }
        app.tap("coach_cleo")
        app.waitFor("friend's profile") { app.shown("FriendProfileFragment").takeIf { it } }
        app.waitFor("friend's ratings") { run { app.drawFrame(); app.texts() }.takeIf { it.containsAll(listOf("coach_cleo", "1450", "1500", "1600")) } }
        ratingsWhole("1450", "1500", "1600")
        app.screenshot("job39-friend-profile")
    }

    @Test
    fun job40FriendsRequestsAcceptDeclineAndSearch() {
        // dan_bishop asks ben_rook too, beside coach_cleo's request (stubs/server/data/friends.json).
        SignedInApp.asUser("dan_bishop", "long-diagonal-6") { it.create(FriendsApi::class.java).sendFriendRequest(AddFriendRequest("1002")) }
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.tapMenuButton()
        app.tap("Friends")
        fun screen() = run { app.drawFrame(); app.texts() }
        app.waitFor("requests") { screen().takeIf { "Friend requests" in it && "coach_cleo" in it && "dan_bishop" in it } }
        // Each request card holds its decline and accept buttons, the cards in the server's order: accept coach_cleo's.
        fun requestButtons(all: List<Rect>) = all.filter { r -> all.any { c -> c != r && c.width < 450 && c.contains(r.topLeft) && c.contains(r.bottomRight) } }.sortedBy { it.left }
        app.tapClickable { requestButtons(it).getOrNull(1) }
        // coach_cleo's card now stands among the friends, with her fast, slow and puzzle ratings.
        app.waitFor("coach_cleo a friend") { screen().takeIf { it.containsAll(listOf("coach_cleo", "1450", "1500", "1600")) } }
        app.tapClickable { requestButtons(it).getOrNull(0) }
        app.waitFor("no requests") { screen().takeIf { "Friend requests" !in it } }
        val requests = kotlinx.coroutines.runBlocking { app.api(FriendsApi::class.java).getFriendRequests() }
        assertEquals(emptyList<Any>(), requests.incoming.items)
        assertEquals(listOf("coach_cleo"), kotlinx.coroutines.runBlocking { app.api(FriendsApi::class.java).getFriendsList() }.map { it.user.username })
        // The search field shows under the toolbar, its placeholder whole; a tap on it focuses it and the keyboard types into it.
        val (_, placeholder, whole) = app.textLayouts { it == "Search" }.single()
        assertTrue("$placeholder", !placeholder.isEmpty && whole)
        app.screenshot("job40-friends-search")
        app.tap("Search")
        app.activity.window.decorView.findFocus().onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.commitText("dan", 1)
        app.idle()
        // The server's best match, with his ratings.
        app.waitFor("search result") { screen().takeIf { it.containsAll(listOf("dan_bishop", "1150", "1200", "1100")) && "coach_cleo" !in it } }
        // A name the server has no user of (it answers 404): the list's no-results state, not the network error.
        app.replace("dan", "zzqx")
        app.waitFor("no results") { screen().takeIf { "No results found" in it } }
        assertTrue(screen().toString(), "Network error. Please try again." !in screen())
    }

    /**
     * Job 41, and job 40's presence, removal and request: coach_cleo, in a live session of her own, shows among the
     * online friends; her profile removes her (after its question) and sends her a request, which she accepts.
     */
    @Test
    fun job41AFriendsProfileOpensFromTheList() = LiveOpponent("coach_cleo", "endgame-study-7").use {
        val app = SignedInApp("ada_knight", "queen-side-9")
        fun screen() = run { app.drawFrame(); app.texts() }
        fun friends() = kotlinx.coroutines.runBlocking { app.api(FriendsApi::class.java).getFriendsList() }.map { it.user.username }
        app.tapMenuButton()
        app.tap("Friends")
        app.waitFor("friend online") { screen().takeIf { "Online friends" in it && "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.waitFor("friend's profile") { app.shown("FriendProfileFragment").takeIf { it } }
        assertTrue(screen().toString(), screen().containsAll(listOf("coach_cleo", "Challenge", "Remove friend")))
        app.tap("Remove friend")
        app.waitFor("the question") { screen().takeIf { "Remove coach_cleo from your friends?" in it } }
        // The sheet's buttons: cancel, then confirm at the end.
        app.tapClickable(ShadowDialog.getLatestDialog().window!!.decorView) { all -> all.filter { it.width < all.maxOf { a -> a.width } / 2 }.maxByOrNull { it.right } }
        app.waitFor("removed, the question closed") { screen().takeIf { "Add friend" in it && "Remove coach_cleo from your friends?" !in it } }
        assertTrue("coach_cleo" !in friends())
        app.tap("Add friend")
        app.waitFor("request sent") { screen().takeIf { "Friend request sent to coach_cleo." in it } }
        // coach_cleo accepts it (her own request back): friends again, as the other jobs' tests find them.
        SignedInApp.asUser("coach_cleo", "endgame-study-7") { it.create(FriendsApi::class.java).sendFriendRequest(AddFriendRequest("1001")) }
        assertTrue("ada_knight" in SignedInApp.asUser("coach_cleo", "endgame-study-7") { it.create(FriendsApi::class.java).getFriendsList() }.map { it.user.username })
    }
}
