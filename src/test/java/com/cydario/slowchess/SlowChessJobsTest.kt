package com.cydario.slowchess

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.main_menu.tapMenuButton
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.api.v1.SlowChessApi
import com.cydario.utils.chess.GameResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Slow chess from the app's start (the manifest's application and launcher, as StartTest launches them),
 * signed in on the stand-in server, then the taps a user makes; the other player acts through the app's
 * own SlowChessApi client.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class SlowChessJobsTest {
    @get:Rule
    val server = StubServerRule()

    init {
        // The game's local engine: the stand-in of stubs/engine.
        System.setProperty("chess.engine.path", java.io.File("stubs/engine/uci_adapter.py").absolutePath)
    }

    private fun <T> SignedInApp.asPlayer(username: String, password: String, block: suspend SlowChessApi.() -> T): T =
        asOtherPlayer(username, password) { it.create(SlowChessApi::class.java).block() }

    /** What tapping the move-made notification hands the app's activity (MainFragmentFaceActivity.onNewIntent). */
    private fun SignedInApp.tapMoveNotification(gameId: String) {
        val intent = Intent(activity.intent).putExtra("com.dorvolio.user_move_update_notification", true).putExtra("game_id", gameId)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        idle()
    }

    /** A new game of cara (white, on the move) against eli, its id: its end changes their ratings, which no test reads. */
    private fun SignedInApp.newGameOfCaraAndEli(): String {
        asPlayer("cara_pawn", "pawn-storm-2") { createChallenge(SlowChessChallengeRequestItem(opponent = "eli_tower")) }
        return asPlayer("eli_tower", "open-file-3") {
            acceptChallenge(SlowChessGameIdRequestItem(getAllGames(5, 10, 1).challenges.single { it.challenger.username == "cara_pawn" }.id)).gameId
        }
    }

    /** Cara's app on a new game against eli (opened by its move notification) with its Options open. */
    private fun carasNewGameOptions(): Pair<SignedInApp, String> {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        val gameId = app.newGameOfCaraAndEli()
        app.tapMoveNotification(gameId)
        app.tap("Options")
        return app to gameId
    }

    /** Job 14, draw: Options, Offer draw, confirm; eli accepts the offer the server holds, and cara's game is drawn. */
    @Test
    fun job14DrawOfferedInTheAppIsAccepted() {
        val (app, gameId) = carasNewGameOptions()
        app.tap("Offer draw")
        app.tapLastClickableBeside("Offer or claim a draw?")
        app.waitFor("the offer on the server") { app.asPlayer("eli_tower", "open-file-3") { getGame(gameId) }.playerData.isDrawOfferPending.takeIf { it } }
        app.asPlayer("eli_tower", "open-file-3") { acceptDraw(gameId, SlowChessActionRequestItem(0, getGame(gameId).lastDateTimestampS!!)) }
        assertEquals(GameResult.DRAW_AGREED, app.asPlayer("cara_pawn", "pawn-storm-2") { getGame(gameId) }.playerData.userResultId)
    }

    /** Job 14, sound: Options, Sound off turns off the sound effects that the game loads with, not the bots' speech. */
    @Test
    fun job14SoundOffTurnsSoundEffectsOff() {
        val (app, _) = carasNewGameOptions()
        app.tap("Sound off")
        val data = app.profile as com.cydario.statics.AppData
        assertEquals(false to true, data.isSoundsEnabled to data.isBotSpeechEnabled)
    }

    /** Job 14, resign and rematch: Options, Resign, confirm; the game end's Rematch challenges eli again. */
    @Test
    fun job14ResignThenRematch() {
        val (app, gameId) = carasNewGameOptions()
        app.tap("Resign")
        app.tapLastClickableBeside("Resign this game?")
        app.waitFor("the resignation on the server") {
            app.asPlayer("cara_pawn", "pawn-storm-2") { getGame(gameId) }.playerData.userResultId.takeIf { it == GameResult.RESIGNED }
        }
        app.tap("Rematch")
        val rematch = app.waitFor("the rematch on the server") {
            app.asPlayer("eli_tower", "open-file-3") { getAllGames(5, 10, 1) }.challenges.singleOrNull { it.challenger.username == "cara_pawn" }
        }
        app.asPlayer("eli_tower", "open-file-3") { declineChallenge(SlowChessGameIdRequestItem(rematch.id)) }
    }

    /**
     * Job 14 as Black: eli opens his game against cara (who played 1. e4) from its move notification; the board shows
     * Black at the bottom (e7 where White's d2 would be), e7-e5 by taps and Submit: the server holds it. Options,
     * Resign, confirm: the game-end popup names the resignation and the winner, cara.
     */
    @Test
    fun job14PlaysBlackAndResigns() {
        val app = SignedInApp("eli_tower", "open-file-3")
        val gameId = app.newGameOfCaraAndEli()
        app.asPlayer("cara_pawn", "pawn-storm-2") { makeMove(gameId, SlowChessRecordMoveRequestItem("mC", 0, getGame(gameId).lastDateTimestampS!!)) }
        app.tapMoveNotification(gameId)
        app.waitFor("the game") { app.shows("Options").takeIf { it } }
        app.tapInBoard(3.5f / 8, 6.5f / 8)
        app.tapInBoard(3.5f / 8, 4.5f / 8)
        app.tap("Submit")
        assertEquals("mC0K", app.waitFor("the move on the server") {
            runBlocking { app.api(SlowChessApi::class.java).getGame(gameId) }.moveListTCN?.takeIf { it.length == 4 }
        })
        app.tap("Options")
        app.tap("Resign")
        app.tapLastClickableBeside("Resign this game?")
        val end = app.waitFor("the game-end popup") { app.drawFrame(); app.texts().takeIf { "by resignation" in it } }
        assertTrue(end.toString(), end.containsAll(listOf("White wins", "cara_pawn", "eli_tower")))
        // The result card is laid out in the popup (beside the winner's avatar).
        assertTrue(app.boundsOf("by resignation").height > 0)
    }

    /** Job 15, accepting: eli's slow challenge in cara's My Games (menu); Accept starts the game on the server. */
    @Test
    fun job15AcceptASlowChallenge() {
        val before = SignedInApp.asUser("eli_tower", "open-file-3") {
            val api = it.create(SlowChessApi::class.java)
            api.createChallenge(SlowChessChallengeRequestItem(opponent = "cara_pawn"))
            api.getAllGames(5, 50, 1).currentGames.map { g -> g.id }
        }
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.tapMenuButton()
        app.tap("My Games")
        app.waitFor("the challenge") { app.drawFrame(); app.texts().takeIf { "Accept" in it && "eli_tower" in it } }
        app.tap("Accept")
        val game = app.waitFor("the game on the server") {
            app.asPlayer("eli_tower", "open-file-3") { getAllGames(5, 50, 1) }.currentGames.firstOrNull { g ->
                g.id !in before && listOf(g.whitePlayer, g.blackPlayer).any { it.user.username == "cara_pawn" }
            }
        }
        app.asPlayer("eli_tower", "open-file-3") { resign(game.id, SlowChessActionRequestItem(0, getGame(game.id).lastDateTimestampS!!)) }
    }

    /**
     * Job 14: ada (white) opens the game from the move-made notification (a second one hands the id to the open
     * screen), moves e2-e4 by taps on the board and submits it; the server holds the move.
     */
    @Test
    fun job14MoveByTapsIsHeldByTheServer() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.asPlayer("ada_knight", "queen-side-9") { createChallenge(SlowChessChallengeRequestItem(opponent = "ben_rook")) }
        val gameId = app.asPlayer("ben_rook", "castle-long-4") {
            acceptChallenge(SlowChessGameIdRequestItem(getAllGames(5, 10, 1).challenges.single { it.challenger.username == "ada_knight" }.id)).gameId
        }
        app.tapMoveNotification(gameId)
        app.tapMoveNotification(gameId)
        app.waitFor("the game") { app.shows("Options").takeIf { it } }
        app.screenshot("slow-game")
        assertTrue(app.textLayouts { it in listOf("Options", "Back", "Forward") }.let { it.size == 3 && it.all { l -> l.third } })
        val players = runBlocking { app.api(SlowChessApi::class.java).getGame(gameId) }.let { listOf(it.whitePlayer, it.blackPlayer) }
        assertTrue(app.texts().containsAll(players.flatMap { listOf(it.user.username, "${it.ratings.slowChess}") }))
        // Each player's name and rating are laid out apart, the rating under the name.
        players.forEach { assertFalse(app.boundsOf(it.user.username).overlaps(app.boundsOf("${it.ratings.slowChess}"))) }
        app.screenshot("job14-panels")
        assertEquals(1, app.activity.supportFragmentManager.fragments.count { it.tag == "SlowChessFragment" })
        app.tapInBoard(4.5f / 8, 6.5f / 8)
        app.tapInBoard(4.5f / 8, 4.5f / 8)
        app.tap("Submit")
        // The game as the server holds it, in the app's TCN: e2-e4.
        val moves = app.waitFor("the move on the server") {
            runBlocking { app.api(SlowChessApi::class.java).getGame(gameId) }.moveListTCN?.takeIf { it.isNotEmpty() }
        }
        assertEquals("mC", moves)
        // ben answers e7-e5 on the server; its notification reloads the open game, and ada answers g1-f3.
        app.asPlayer("ben_rook", "castle-long-4") { makeMove(gameId, SlowChessRecordMoveRequestItem("0K", 1, getGame(gameId).lastDateTimestampS!!)) }
        app.tapMoveNotification(gameId)
        app.waitFor("ben's move in the app") { app.tapInBoard(6.5f / 8, 7.5f / 8); app.tapInBoard(5.5f / 8, 5.5f / 8); app.shows("Submit").takeIf { it } }
        app.tap("Submit")
        assertEquals("mC0Kgv", app.waitFor("the answer on the server") {
            runBlocking { app.api(SlowChessApi::class.java).getGame(gameId) }.moveListTCN?.takeIf { it.length == 6 }
        })
    }

    /** Job 15, declining: ben's slow challenge shows in ada's My Games (menu); Decline removes it on the server. */
    @Test
    fun job15DeclineASlowChallenge() {
        SignedInApp.asUser("ben_rook", "castle-long-4") {
            it.create(SlowChessApi::class.java).createChallenge(SlowChessChallengeRequestItem(opponent = "ada_knight"))
        }
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tapMenuButton()
        app.tap("My Games")
        app.waitFor("the challenge") { app.drawFrame(); app.texts().takeIf { "Decline" in it && "ben_rook" in it } }
        app.tap("Decline")
        app.waitFor("the challenge declined") {
            app.asPlayer("ada_knight", "queen-side-9") { getAllGames(5, 10, 1) }.challenges.takeIf { c -> c.none { it.challenger.username == "ben_rook" } }
        }
        app.waitFor("the list without it") { app.drawFrame(); app.texts().takeIf { "Decline" !in it } }
    }

    @Test
    fun job15ChallengeAFriendToSlowChessWhoAccepts() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("New game")
        // A kid's sheet turns to Fast once the live connection is up: the picker's Slow gives the slow game.
        app.tap(app.waitFor("the live connection") { app.texts().firstOrNull { it.endsWith(" min") } })
        app.tap("Slow")
        app.tap("Start game")
        app.tap("coach_cleo")
        app.tap("Play")
        app.waitFor("the challenge sent") { app.shows("Challenge sent!").takeIf { it } }
        println("J15 sent: ${app.texts()}")
        val gameId = app.asPlayer("coach_cleo", "endgame-study-7") {
            val challenge = getAllGames(5, 10, 1).challenges.single { it.challenger.username == "ada_knight" }
            acceptChallenge(SlowChessGameIdRequestItem(challenge.id)).gameId
        }
        val game = app.asPlayer("ada_knight", "queen-side-9") { getGame(gameId) }
        assertEquals("coach_cleo", game.blackPlayer.user.username)
        // The game ends (coach_cleo resigns): the stand-in is shared by later tests in this JVM, whose games of ada's
        // on her move come first.
        app.asPlayer("coach_cleo", "endgame-study-7") { resign(gameId, SlowChessActionRequestItem(0, getGame(gameId).lastDateTimestampS!!)) }
    }
}
