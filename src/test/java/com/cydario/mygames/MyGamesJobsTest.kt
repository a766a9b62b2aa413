package com.cydario.mygames

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.api.v1.SlowChessApi
import com.cydario.live.LiveOpponent
import com.cydario.mygames.data.FinishedGamesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.cydario.main_menu.tapMenuButton
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, then the taps a user makes: the balance bar's menu button, My Games.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class MyGamesJobsTest {
    @get:Rule
    val server = StubServerRule()

    private val ada = "ada_knight" to "queen-side-9"
    private val ben = "ben_rook" to "castle-long-4"
    private val cleo = "coach_cleo" to "endgame-study-7"

    private fun <T> slow(user: Pair<String, String>, call: suspend SlowChessApi.() -> T) =
        SignedInApp.asUser(user.first, user.second) { it.create(SlowChessApi::class.java).call() }

    /** ben_rook and ada_knight play a slow game with ada on turn; coach_cleo resigns one against ada. */
    private fun slowGamesOfAda() {
        slow(ben) { createChallenge(SlowChessChallengeRequestItem(opponent = ada.first)) }
        slow(cleo) { createChallenge(SlowChessChallengeRequestItem(opponent = ada.first)) }
        val (withBen, withCleo) = slow(ada) {
            val challenges = getAllGames(5, 10, 1).challenges
            fun from(user: Pair<String, String>) = challenges.single { it.challenger.username == user.first }.id
            acceptChallenge(SlowChessGameIdRequestItem(from(ben))).gameId to acceptChallenge(SlowChessGameIdRequestItem(from(cleo))).gameId
        }
        slow(ben) { makeMove(withBen, SlowChessRecordMoveRequestItem("mC", 0, getGame(withBen).lastDateTimestampS!!)) }
        slow(cleo) { resign(withCleo, SlowChessActionRequestItem(0, getGame(withCleo).lastDateTimestampS!!)) }
    }

    /** A fast game on the live server, each player in a live session of their own: ben_rook challenges, ada accepts, ben resigns. */
    private fun liveGameOfAda() = LiveOpponent(ada.first, ada.second).use { a ->
        LiveOpponent(ben.first, ben.second).use {
            fun idOf(player: LiveOpponent, tid: String, key: String): Any? {
                repeat(100) { player.message(tid)?.let { m -> return (m[key] as Map<*, *>)["id"] }; Thread.sleep(100) }
                error("no $tid")
            }
            it.send("tid" to "Challenge", "to" to ada.first, "basetime" to 3000L, "timeinc" to 0L, "rated" to true)
            a.send("tid" to "ChallengeAccept", "id" to idOf(a, "Challenge", "challenge"))
            it.send("tid" to "Resign", "gid" to idOf(it, "Game", "game"))
            idOf(a, "EndGame", "game")
        }
    }

    @Test
    fun job42MyGamesListsTheServersGamesAndOpensOne() {
        slowGamesOfAda()
        liveGameOfAda()
        val app = SignedInApp(ada.first, ada.second)
        // What the server holds for ada: her games with ben_rook in play, and her finished games (slow, live, bots).
        val withBen = slow(ada) { getAllGames(5, 10, 1).currentGames.filter { it.gameEndTimestampS == null && "ben_rook" in it.name }.map { it.id } }
        val finished = SignedInApp.asUser(ada.first, ada.second) { retrofit ->
            retrofit.create(FinishedGamesApi::class.java).getFinishedGames(ada.first, 1, 20, null).items
        }
        val opponents = finished.map { it.opponent.user?.username ?: it.opponent.name }
        assertTrue(finished.any { it.category == FinishedGameCategory.LIVE_CHESS && it.opponent.user?.username == "ben_rook" })
        app.tapMenuButton()
        app.tap("My Games")
        fun completed() = app.texts().let { t -> t.drop(t.indexOf("Completed games").takeIf { it >= 0 } ?: t.size).filter { it in opponents } }
        app.waitFor("the completed games") { app.drawFrame(); completed().takeIf { it.isNotEmpty() } }
        println("J42 my games: ${app.texts()}")
        // A game in play on ada's move first, then ada's finished games as the server lists them.
        val texts = app.texts()
        assertEquals(listOf("Games", "ben_rook", "Your move"), texts.subList(texts.indexOf("Games"), texts.indexOf("Games") + 3))
        assertEquals(opponents, completed())
        // coach_cleo's resigned slow game stands among the completed games alone, not among the games in play.
        assertTrue(texts.toString(), "coach_cleo" !in texts.subList(texts.indexOf("Games"), texts.indexOf("Completed games")))
        app.tap("Your move")
        val opened = app.waitFor("the slow game") { app.activity.supportFragmentManager.findFragmentByTag("SlowChessFragment")?.takeIf { it.isResumed } }
        assertTrue(opened.requireArguments().getString("gameId") in withBen)
    }

    /**
     * Job 43 as far as it runs: Review on a finished game opens the game review. The full review's analysis
     * request over the socket is in no file (NewGameRequest declares no fields), so an uncached review ends in
     * the screen's own error state with its retry.
     */
    @Test
    fun job43ReviewOpensFromMyGamesIntoItsErrorStateWithRetry() {
        slowGamesOfAda()
        val app = SignedInApp(ada.first, ada.second)
        app.tapMenuButton()
        app.tap("My Games")
        app.waitFor("a finished game") { app.drawFrame(); app.texts().takeIf { "Review" in it } }
        app.tap("Review")
        app.waitFor("the review") { app.activity.supportFragmentManager.findFragmentByTag("GameReviewFragment")?.takeIf { it.isResumed } }
        app.waitFor("the review's state") { app.drawFrame(); app.texts().takeIf { "Retry" in it } }
        println("J43 review: ${app.texts()}")
        assertTrue(app.texts().containsAll(listOf("Game Review", "Network error. Please try again.")))
    }
}
