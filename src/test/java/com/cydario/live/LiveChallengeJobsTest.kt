package com.cydario.live

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 12 from the app's start: a friend's live challenge reaches the signed-in user, who answers it (and job 13's clocks on one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveChallengeJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** coach_cleo's challenge to ada_knight: a rated 5-minute game. */
    private val challengeToAda = arrayOf<Pair<String, Any?>>("to" to "ada_knight", "basetime" to 3000L, "timeinc" to 0L, "rated" to true)

    /**
     * [coach] (by default coach_cleo, named [from] on the screen) challenges [app]'s user (ada_knight) until the
     * challenge shows: one sent before the live session is up reaches no screen, so it is cancelled and sent again.
     */
    private fun challenged(
        coach: LiveOpponent,
        app: SignedInApp = SignedInApp("ada_knight", "queen-side-9"),
        from: String = "coach_cleo",
        challenge: Array<Pair<String, Any?>> = challengeToAda,
    ): SignedInApp {
        var checks = 0
        return app.waitFor("the challenge") {
            app.drawFrame()
            app.takeIf { app.shows(from) } ?: null.also {
                if (checks++ % 25 == 0) challengeAgain(coach, challenge)
            }
        }
    }

    /** [coach]'s [challenge], sent anew: the one before (if any) is cancelled. */
    private fun challengeAgain(coach: LiveOpponent, challenge: Array<Pair<String, Any?>> = challengeToAda) {
        coach.received.lastOrNull { it["tid"] == "Challenge" }
            ?.let { coach.send("tid" to "ChallengeCancel", "id" to (it["challenge"] as Map<*, *>)["id"]) }
        coach.send("tid" to "Challenge", *challenge)
    }

    /** The banner card's icon buttons on the challenger's row: decline, then accept at the right. */
    private fun SignedInApp.answerOnTheBanner(from: String, accept: Boolean) {
        val card = boundsOf(from)
        tapClickable { all ->
            all.filter { it.top < card.bottom && it.bottom > card.top && it.left > card.right }
                .let { row -> if (accept) row.maxByOrNull { it.right } else row.minByOrNull { it.left } }
        }
    }

    /**
     * The game screen opens on the accepted game: both clocks at 5 min, and no challenge is offered any more (the
     * banner is gone). coach_cleo aborts it (no game is left running on the stand-in: it would come back to the next
     * job's session of ada_knight); the game-end popup shows, and the screen's players' cards
     * (the clocks' places) both players.
     */
    private fun SignedInApp.seesTheGame(coach: LiveOpponent, game: Map<*, *>) {
        waitFor("the game screen") { run { drawFrame(); texts() }.takeIf { "Settings" in it && "coach_cleo" !in it } }
        val screen = activity.supportFragmentManager.fragments.single { it.tag == "LiveChessGameFragment" }.requireView()
        assertEquals(2, textsIn(screen).count { Regex("[45]:\\d\\d").matches(it) })
        coach.send("tid" to "Abort", "gid" to game["id"])
        // The game-end popup (the latest dialog's window) over the game screen, whose players' cards replace the clocks.
        waitFor("the game's end") {
            drawFrame()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "Game aborted" in textsIn(it.window!!.decorView) }?.takeIf { it }
        }
        assertTrue(textsIn(screen).toString(), textsIn(screen).containsAll(listOf("coach_cleo", "ada_knight")))
    }

    /** Job 12: the banner's accept starts the game on the server; the game screen opens on it. */
    @Test
    fun job12AcceptsAnIncomingChallenge() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = challenged(coach)
        app.answerOnTheBanner("coach_cleo", accept = true)
        val game = app.waitFor("the game at coach_cleo") { coach.message("Game") }["game"] as Map<*, *>
        assertEquals("in_progress", game["status"])
        app.seesTheGame(coach, game)
    }

    /** Job 12: the banner's decline reaches the challenger's session. */
    @Test
    fun job12DeclinesAnIncomingChallenge() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = challenged(coach)
        app.answerOnTheBanner("coach_cleo", accept = false)
        val declined = app.waitFor("the decline at coach_cleo") { coach.message("ChallengeDecline") }["challenge"] as Map<*, *>
        assertEquals("ada_knight", declined["by"])
    }

    /**
     * Job 12 from the new-challenge push: the app opens the live challenges dialog (which starts the lcc client,
     * as the live screens do); coach_cleo's challenge shows in it, and its Accept starts the game on the server; the
     * game screen opens on it.
     */
    @Test
    fun job12PushOpensTheChallengesDialog() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.dorvolio.new_challenge_notification", true) }
        val dialog = app.activity.supportFragmentManager.findFragmentByTag("LiveChessMultipleChallengesDialogFragment") as DialogFragment
        fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
        fun shown() = dialog.requireDialog().window!!.decorView.views().filterIsInstance<TextView>().filter { it.isShown }
        assertTrue("Decline all" in shown().map { it.text.toString() })
        var checks = 0
        val accept = app.waitFor("the challenge in the dialog") {
            shown().takeIf { v -> v.any { it.text == "coach_cleo" } }?.first { it.text == "Accept" } ?: null.also {
                if (checks++ % 25 == 0) challengeAgain(coach)
            }
        }
        accept.performClick()
        val game = app.waitFor("the game at coach_cleo") { coach.message("Game") }["game"] as Map<*, *>
        assertEquals("in_progress", game["status"])
        app.seesTheGame(coach, game)
    }

    /**
     * Job 13's clocks: dan_bishop challenges eli_tower (accounts no other live test plays) to a 15-second game, dan
     * black; eli accepts from the home's banner and plays e2-e4 on the game screen; dan's clock counts down there
     * until the stand-in ends the game on time (the game ends on the server either way).
     */
    @Test
    fun job13OpponentRunsOutOfTime() = LiveOpponent("dan_bishop", "long-diagonal-6").use { dan ->
        val app = challenged(dan, SignedInApp("eli_tower", "open-file-3"), "dan_bishop",
            arrayOf("to" to "eli_tower", "basetime" to 150L, "timeinc" to 0L, "rated" to false, "color" to 2L))
        app.answerOnTheBanner("dan_bishop", accept = true)
        app.waitFor("the game") { run { app.drawFrame(); app.texts() }.takeIf { "Settings" in it && "Searching…" !in it } }
        app.tapInBoard(4.5f / 8, 6.5f / 8)
        app.tapInBoard(4.5f / 8, 4.5f / 8)
        // dan's clock, on turn after 1. e4, counts down on the game screen below ten seconds (shown in tenths).
        app.waitFor("dan's clock under 10 s") { run { app.drawFrame(); app.texts() }.takeIf { t -> "1. e4" in t && t.any { it.matches(Regex("0:0\\d\\.\\d")) } } }
        // The stand-in's clock runs in real time, which a busy machine's rounds outlast: the wait is longer.
        val end = app.waitFor("the game-end popup", rounds = 600) { run { app.drawFrame(); app.texts() }.takeIf { "on time" in it } }
        assertTrue(end.toString(), end.containsAll(listOf("dan_bishop", "eli_tower")))
    }

    /**
     * Job 13 as Black: dan_bishop (white) challenges eli_tower, who accepts from the banner; dan plays e2-e4, and eli
     * answers e7-e5 by taps on the board, which shows Black at the bottom (e7 where a White player has d2). dan resigns.
     */
    @Test
    fun job13PlaysBlackOnAFlippedBoard() = LiveOpponent("dan_bishop", "long-diagonal-6").use { dan ->
        val app = challenged(dan, SignedInApp("eli_tower", "open-file-3"), "dan_bishop",
            arrayOf("to" to "eli_tower", "basetime" to 3000L, "timeinc" to 0L, "rated" to false, "color" to 1L))
        app.answerOnTheBanner("dan_bishop", accept = true)
        val gid = (app.waitFor("the game at dan") { dan.message("Game") }["game"] as Map<*, *>)["id"]
        app.waitFor("the game") { run { app.drawFrame(); app.texts() }.takeIf { "Settings" in it && "Searching…" !in it } }
        dan.send("tid" to "Move", "move" to mapOf("gid" to gid, "move" to "mC", "seq" to 0L))
        app.waitFor("dan's move") { run { app.drawFrame(); app.texts() }.takeIf { "1. e4" in it } }
        app.tapInBoard(3.5f / 8, 6.5f / 8)
        app.tapInBoard(3.5f / 8, 4.5f / 8)
        app.waitFor("eli's answer") { run { app.drawFrame(); app.texts() }.takeIf { t -> t.getOrNull(t.indexOf("1. e4") + 1) == "e5" } }
        dan.send("tid" to "Resign", "gid" to gid)
        val end = app.waitFor("the game's end") { run { app.drawFrame(); app.texts() }.takeIf { "by resignation" in it } }
        assertTrue(end.toString(), "You won!" in end)
    }
}
