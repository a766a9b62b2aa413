package com.cydario.live

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.api.v1.friends.AddFriendRequest
import com.cydario.api.v1.friends.FriendsApi
import com.cydario.api.v1.friends.RemoveFriendRequest
import com.cydario.main_menu.tapMenuButton
import com.cydario.chessboard.player.AnimatedAvatarState.LoadedAvatarState
import com.cydario.chessboard.player.ConnectionStatus
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.shadows.ShadowDialog

/**
 * The live screens' jobs from the app's start, signed in on the stand-in server and its live server (the reconnecting
 * tests as cara_pawn, whom no other live test plays).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveGameJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** Job 11: a friend's profile, Challenge, a fast game: the challenge reaches the friend's live session. */
    @Test
    fun job11ChallengesAFriend() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToFriendList()
        app.waitFor("the friend") { run { app.drawFrame(); app.texts() }.takeIf { "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.waitFor("the friend's profile") { app.shows("Challenge").takeIf { it } }
        app.tap("Challenge")
        app.waitFor("the New-game sheet") { app.shows("Start game").takeIf { it } }
        println("J11 sheet: ${app.texts()}")
        app.tap("Start game")
        val challenge = app.waitFor("the challenge at coach_cleo") { coach.message("Challenge") }["challenge"] as Map<*, *>
        assertEquals("ada_knight", (challenge["from"] as Map<*, *>)["uid"])
    }

    /**
     * Job 11 with a friend who comes online while the New-game sheet is open: eli_tower and dan_bishop befriend each
     * other; eli's sheet for dan (offline) turns to Fast once dan's live session is up; 10 min, Start game: the
     * challenge reaches dan with the chosen minutes. dan declines it, and the two are friends no more.
     */
    @Test
    fun job11ChallengesAFriendWhoCameOnline() {
        fun befriend(user: String, password: String, other: String) =
            SignedInApp.asUser(user, password) { it.create(FriendsApi::class.java).sendFriendRequest(AddFriendRequest(other)) }
        befriend("eli_tower", "open-file-3", "dan_bishop")
        befriend("dan_bishop", "long-diagonal-6", "eli_tower")
        try {
            val app = SignedInApp("eli_tower", "open-file-3")
            app.tapMenuButton()
            app.tap("Friends")
            app.tap(app.waitFor("the friend") { app.screen().firstOrNull { it == "dan_bishop" } })
            app.tap("Challenge")
            app.waitFor("the sheet, dan offline") { app.screen().takeIf { "Start game" in it && "Slow" in it } }
            // dan's own client (the app's user stays eli_tower).
            app.asOtherPlayer("dan_bishop", "long-diagonal-6") { LiveOpponent("dan_bishop", "long-diagonal-6") }.use { dan ->
                app.tap(app.waitFor("dan online") { app.screen().firstOrNull { it == "5 min" } })
                app.tap("10 min")
                app.tap("Start game")
                val challenge = app.waitFor("the challenge at dan") { dan.message("Challenge") }["challenge"] as Map<*, *>
                assertEquals("eli_tower", (challenge["from"] as Map<*, *>)["uid"])
                assertEquals(6000L, (challenge["time"] as Map<*, *>)["basetime"])
                dan.send("tid" to "ChallengeDecline", "id" to challenge["id"])
                // eli's game screen says so; its Cancel closes it, and dan's profile sends a new challenge.
                app.waitFor("the decline") { app.screen().takeIf { "Your challenge has been declined." in it } }
                app.screenshot("job11-declined", dialog = true)
                app.tap("Cancel")
                app.tap(app.waitFor("dan's profile") { app.screen().firstOrNull { it == "Challenge" } })
                app.tap(app.waitFor("the sheet") { app.screen().firstOrNull { it == "Start game" } })
                app.waitFor("the new challenge at dan") { dan.received.count { it["tid"] == "Challenge" }.takeIf { it == 2 } }
            }
        } finally {
            SignedInApp.asUser("eli_tower", "open-file-3") { it.create(FriendsApi::class.java).removeFriend(RemoveFriendRequest("dan_bishop")) }
        }
    }

    private fun SignedInApp.screen() = run { drawFrame(); texts() }

    /** Play tab, New game (Fast, "5 min", once the live client is up), Start game: the seek's game screen with both clocks. */
    private fun SignedInApp.startFastGame(): List<String> {
        tap("New game")
        waitFor("Fast") { shows("5 min").takeIf { it } }
        tap("Start game")
        return waitFor("the game") { screen().takeIf { "Settings" in it && "Searching…" !in it } }
    }

    /** e2-e4 by taps on the board, the stand-in answers; Settings, Resign, confirm: the game-end popup's texts. */
    private fun SignedInApp.playsE4AndResigns(): List<String> {
        tapInBoard(4.5f / 8, 6.5f / 8)
        tapInBoard(4.5f / 8, 4.5f / 8)
        // The stand-in's answer follows e4 in the move list (a move, not a clock).
        waitFor("the answer") { screen().takeIf { t -> t.getOrNull(t.indexOf("1. e4") + 1)?.matches(Regex("[a-hKQRBNO].*")) == true } }
        tap("Settings")
        tap("Resign")
        // The sheet's confirm: the check-mark button (no label) at the end of the row under its title.
        val title = boundsOf("Resign this game?")
        tapClickable(ShadowDialog.getLatestDialog().window!!.decorView) { rects -> rects.filter { it.top > title.bottom }.maxByOrNull { it.right } }
        return waitFor("the game-end popup") { screen().takeIf { "by resignation" in it } }
    }

    /**
     * Job 10's players' panels: both players are connected, so neither shows the low-connection dot; a press and hold
     * on a panel (on its clock) shows the player's name and rating in place of the clock, the rating under the name.
     */
    private fun SignedInApp.seesBothPlayers() {
        val game = activity.supportFragmentManager.fragments.single { it.tag == "LiveChessGameFragment" }
        val players = ViewModelProvider(game)[LiveChessGameViewModel::class.java].stateStore.state.value.board.let { listOf(it.whitePlayer, it.blackPlayer) }
        assertEquals(listOf(ConnectionStatus.NONE, ConnectionStatus.NONE), players.map { it.connectionIndicator })
        // The panels' clocks, one at each side.
        val held = listOf<(List<Rect>) -> Rect?>({ it.minByOrNull(Rect::left) }, { it.maxByOrNull(Rect::left) }).map { side ->
            holdOnText({ Regex("[45]:\\d\\d").matches(it) }, side) {
                idle(10)
                val player = players.map { it.playerInfo }.single { shows(it.username) }
                screenshot("job10-held-${player.username}")
                assertFalse(boundsOf(player.username).overlaps(boundsOf("${player.rating}")))
                player.username
            }
        }
        assertEquals(players.map { it.playerInfo.username }.toSet(), held.toSet())
    }

    /** Jobs 9 (its Fast path) and 10: the seek from the New-game sheet finds the stand-in opponent; the game screen opens on the game. */
    @Test
    fun job10PlaysAFastGameAgainstARandomOpponent() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        val shown = app.startFastGame()
        // The opponent's panel shows its avatar from the avatar service, as any player's, not a spinner.
        val game = app.activity.supportFragmentManager.fragments.single { it.tag == "LiveChessGameFragment" }
        app.waitFor("the opponent's avatar") {
            ViewModelProvider(game)[LiveChessGameViewModel::class.java].stateStore.state.value.board.whitePlayer.animatedAvatarState as? LoadedAvatarState
        }
        app.screenshot("live-game")
        // The board spans the screen's width, as in a friend's game (the spinner's square had taken room from it).
        assertEquals(app.activity.window.decorView.width.toFloat(), app.largestSquare().width)
        assertEquals(2, shown.count { Regex("[45]:\\d\\d").matches(it) })
        app.seesBothPlayers()
        // Both clocks' times and the controls' labels are laid out whole (the clock's row is 118dp).
        val clocks = app.textLayouts { Regex("[45]:\\d\\d").matches(it) }
        assertTrue(clocks.toString(), clocks.size == 2 && clocks.all { (_, bounds, whole) -> bounds.width > 0 && whole })
        assertTrue(app.textLayouts { it in listOf("Settings", "Back", "Forward") }.let { it.size == 3 && it.all { l -> l.third } })
        assertEquals(1, app.activity.supportFragmentManager.fragments.count { it.tag == "LiveChessGameFragment" })
    }

    /** Job 10 with the time picked on the New-game sheet: cara_pawn's 10 min; the game starts at 10:00 on both clocks. */
    @Test
    fun job10PlaysTheTimePickedOnTheSheet() {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.tap("New game")
        app.tap(app.waitFor("Fast") { app.texts().firstOrNull { it == "5 min" } })
        app.tap("10 min")
        app.tap("Start game")
        val shown = app.waitFor("the game") { app.screen().takeIf { "Settings" in it && "Searching…" !in it } }
        // Both clocks at 10 minutes (the one on turn may have begun to run).
        assertEquals(shown.toString(), 2, shown.count { Regex("10:00|9:[45]\\d").matches(it) })
        assertTrue(app.textLayouts { Regex("10:00|9:[45]\\d").matches(it) }.all { it.third })
        // The clock on turn counts down.
        app.waitFor("a clock below 10:00") { app.screen().firstOrNull { Regex("9:[45]\\d").matches(it) } }
        app.playsE4AndResigns()
    }

    /** Job 13: e2-e4 by taps on the board, the stand-in answers; Settings, Resign, confirm: the game-end popup shows the result. */
    @Test
    fun job13PlaysMovesAndResigns() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.startFastGame()
        assertTrue(app.playsE4AndResigns().containsAll(listOf("Black wins", "standin_opponent", "ada_knight")))
    }

    /** Job 13: Settings, Offer draw, confirm: the stand-in opponent accepts; the game-end popup shows the draw. */
    @Test
    fun job13OffersADrawThatIsAccepted() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.startFastGame()
        app.tap("Settings")
        app.tap("Offer draw")
        val title = app.boundsOf("Offer or claim a draw?")
        app.tapClickable(ShadowDialog.getLatestDialog().window!!.decorView) { rects -> rects.filter { it.top > title.bottom }.maxByOrNull { it.right } }
        val end = app.waitFor("the game-end popup") { run { app.drawFrame(); app.texts() }.takeIf { "by agreement" in it } }
        assertTrue(end.toString(), end.containsAll(listOf("Draw!", "standin_opponent", "ada_knight")))
    }

    /** Job 13's last step: ada's and coach_cleo's finished live game (paired by their seeks; coach resigns) reopens from coach's My Games (menu). */
    @Test
    fun job13ReopensAFinishedLiveGameFromMyGames() {
        LiveOpponent("ada_knight", "queen-side-9").use { ada ->
            LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
                fun LiveOpponent.await(tid: String): Map<String, Any?> {
                    val deadline = System.currentTimeMillis() + 20_000
                    while (message(tid) == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
                    return message(tid) ?: error("no $tid: $received")
                }
                listOf(ada, coach).forEach { it.send("tid" to "Challenge", "basetime" to 3000L, "timeinc" to 0L, "rated" to true) }
                val gid = (coach.await("Game")["game"] as Map<*, *>)["id"]
                ada.send("tid" to "Move", "move" to mapOf("gid" to gid, "move" to "mC", "seq" to 0L))
                Thread.sleep(500)
                coach.send("tid" to "Resign", "gid" to gid)
                coach.await("EndGame")
            }
        }
        val app = SignedInApp("coach_cleo", "endgame-study-7")
        app.tapMenuButton()
        app.tap("My Games")
        app.tap(app.waitFor("the live game") { app.drawFrame(); app.texts().firstOrNull { it.startsWith("loss · ") } })
        val shown = app.waitFor("the finished game") { run { app.drawFrame(); app.texts() }.takeIf { "by resignation" in it } }
        println("J13 reopened: $shown")
        assertTrue(shown.containsAll(listOf("Show results", "coach_cleo", "ada_knight")))
    }

    /** The stand-in's hook that drops the signed-in account's live sessions (stubs/server LiveEndpoints). */
    interface StandInLive {
        @retrofit2.http.DELETE("/stand-in/live/sessions")
        suspend fun drop(): retrofit2.Response<Unit>
    }

    /**
     * Job 13: the live server loses the game's session: the screen shows its reconnecting spinner (a dialog that
     * closes again), the client logs in again by itself and gets the game back, and the game goes on.
     */
    @Test
    fun job13ReconnectsAfterTheConnectionIsLost() {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.startFastGame()
        val dialogs = ShadowDialog.getShownDialogs().size
        runBlocking { app.api(StandInLive::class.java).drop() }
        app.waitFor("the reconnecting spinner") { (ShadowDialog.getShownDialogs().size > dialogs).takeIf { it } }
        app.waitFor("the spinner closed") { (ShadowDialog.getLatestDialog()?.isShowing != true).takeIf { it } }
        // The stand-in hands the game to the new session a moment after its login.
        app.idle(20)
        assertTrue(app.playsE4AndResigns().containsAll(listOf("cara_pawn", "standin_opponent")))
    }

    /**
     * Job 13: in a live game the same account logs in on another client; the game screen asks to reconnect,
     * Reconnect logs in again, the game comes back and goes on (e2-e4, the stand-in answers); then it is resigned.
     */
    @Test
    fun job13ReconnectsAfterAnotherLogin() {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.startFastGame()
        // A client of the game screen's kind (its client features) logs in as cara_pawn too.
        LiveOpponent("cara_pawn", "pawn-storm-2", listOf("announceservice", "playchess", "userservice", "genericgamesupport", "gameobserve")).close()
        app.waitFor("the reconnect prompt") { app.screen().takeIf { "You logged in somewhere else. Would you like to reconnect?" in it } }
        app.tap("Reconnect")
        app.waitFor("the game again") { app.screen().takeIf { "Settings" in it && "Reconnect" !in it } }
        assertTrue(app.playsE4AndResigns().containsAll(listOf("cara_pawn", "standin_opponent")))
    }
}
