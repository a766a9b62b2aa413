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
import androidx.lifecycle.ViewModelProvider
import app.chess.model.GameResult2
import com.cydario.bots.storeGameWonAgainstQwerty
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.access.data.GameReviewApi
import com.cydario.gamereview.review.model.GameReviewClassificationSummary
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.presentation.GameReviewViewModel
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.GameResult
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import java.io.File
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.toArgb
import com.cydario.gamereview.getColor
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.startPosition
import kotlin.math.abs
import org.junit.Assert.assertFalse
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

    init {
        // The game-end popup's quick analysis, on the way to the review, runs on the engine stand-in.
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
    }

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

    /** The review screen's view model, once the review screen is up. */
    private fun SignedInApp.review(): GameReviewViewModel = waitFor("the review") {
        activity.supportFragmentManager.findFragmentByTag("GameReviewFragment")?.takeIf { it.isResumed }
    }.let { ViewModelProvider(it)[GameReviewViewModel::class.java] }

    /** How often the stand-in was asked for [path] so far (its log, target/stub-server.log). */
    private fun asked(path: String) = File("target/stub-server.log").readLines().count { it.startsWith(path) }

    /**
     * Job 43, the full review: ada's finished game against Qwerty (she mated as black with Qh4), opened from My Games,
     * is reviewed by the analysis host's stand-in from the popup's Review game: both players' moves classified, the
     * board stepping through them. The review request is recorded once; opening it again reads the cache.
     */
    @Test
    fun job43ReviewsAFinishedBotGame() {
        storeGameWonAgainstQwerty(ada.first, ada.second)
        val app = SignedInApp(ada.first, ada.second)
        val (sockets, records) = asked("GET /game-review") to asked("POST /api/v1/analysis/request")
        fun openReview(fromHome: Boolean): ReviewScreenState.ReviewState {
            if (fromHome) {
                app.tapMenuButton()
                app.tap("My Games")
            }
            // Other tests' games may stand beside it on the stand-in: the newest game against Qwerty, on top, is this one.
            app.waitFor("the bot game") { app.drawFrame(); app.texts().takeIf { "Qwerty" in it } }
            app.tapFirst("Qwerty")
            app.tap("Review game")
            val review = app.review()
            return app.waitFor("the review") { app.drawFrame(); review.stateFlow.value as? ReviewScreenState.ReviewState }
        }
        val reviewed = openReview(fromHome = true)
        println("J43 review: ${app.texts()}")
        assertCountsAgree(reviewed)
        fun count(of: (GameReviewClassificationSummary) -> Int) = reviewed.summary.classifications.filter { of(it) > 0 }.associate { it.classification to of(it) }
        assertEquals(mapOf(Classification.BEST to 1, Classification.EXCELLENT to 1), count { it.playerCount })
        assertEquals(1, count { it.opponentCount }[Classification.BLUNDER])
        // Her accuracy is her moves' worth (best 100, excellent 90); Qwerty's blunder leaves his below hers.
        assertEquals(95, reviewed.summary.playerAccuracy)
        assertTrue(reviewed.summary.opponentAccuracy < 95)
        assertEquals(listOf("f3", "e5", "g4", "Qh4#"), reviewed.review.moves.map { it.positionAndMove.toSanMove().toString() })
        assertEquals(GameResult2.RESULT_BLACK_WIN, reviewed.data.review.result?.result)
        assertEquals(Color2.BLACK, reviewed.summary.winner)
        app.screenshot("review")
        app.tap("Start Review")
        app.screenshot("review-started")
        // The move chips show their moves whole (f3, e5 and g4; Qh4#'s h4# needs more than the chip leaves beside its two images).
        val chips = app.textLayouts { it in listOf("f3", "e5", "g4") }
        assertTrue(chips.toString(), chips.size == 3 && chips.all { (_, bounds, whole) -> bounds.width > 0 && whole })
        // The review's board spans the portrait screen's width.
        val reviewView = app.activity.supportFragmentManager.findFragmentByTag("GameReviewFragment")!!.requireView()
        assertTrue(app.largestSquare(reviewView).width > 0.9f * app.activity.window.decorView.width)
        app.tap("Next")
        val stepped = app.waitFor("the next move") { (app.review().stateFlow.value as ReviewScreenState.ReviewState).takeIf { it.currentMoveIndex == 1 } }
        // The board shows the position after e5, the one g4 is played in, and e5's class.
        assertEquals(reviewed.review.moves[2].positionAndMove.positionCopy.variantName, stepped.metadata.boardState.displayedPosition.variantName)
        app.waitFor("e5's feedback") { app.drawFrame(); app.texts().takeIf { "e5 is excellent" in it } }
        app.screenshot("review-next")
        app.stepThrough(reviewView, from = 1)
        app.screenshot("review-black-at-bottom")
        assertEquals(sockets + 1 to records + 1, asked("GET /game-review") to asked("POST /api/v1/analysis/request"))
        val gameId = app.review().gameReview.analysisSourceId
        assertTrue(SignedInApp.asUser(ada.first, ada.second) { it.create(GameReviewApi::class.java).getGameReviewedStatus(gameId) }.gameAlreadyReviewed)
        // Back leaves the review, then the game, to My Games.
        app.back()
        app.back()
        // Opened again: the same review, from the cache, neither asked for nor recorded again.
        assertEquals(reviewed.review.moves.map { it.classification }, openReview(fromHome = false).review.moves.map { it.classification })
        assertEquals(sockets + 1 to records + 1, asked("GET /game-review") to asked("POST /api/v1/analysis/request"))
        // Played as White (1.g4 e5 2.f4 Qh4#): the board the other way up; Qwerty's lone good e5 counts as excellent.
        val moves = listOf("g2g4", "e7e5", "f2f4", "d8h4")
        val position = moves.fold(startPosition) { p, m -> p.applyMove(p.parseMove(m, false)!!, p.player).position }
        val player = { name: String, color: Color2 -> GameReviewPlayer(name, AvatarSource.Url(""), color, 0) }
        app.router.showGameReview(GameReviewRequest(GameReviewGameType.Bot.Robot("g4-f4"), "g4-f4", position, GameResult.LOST,
            Color2.WHITE, player(ada.first, Color2.WHITE), player("Qwerty", Color2.BLACK), null, false), GameReviewOrigin.History)
        val asWhite = app.waitFor("the review as White") { app.drawFrame(); app.review().stateFlow.value as? ReviewScreenState.ReviewState }
        assertCountsAgree(asWhite)
        app.tap("Start Review")
        app.stepThrough(app.activity.supportFragmentManager.findFragmentByTag("GameReviewFragment")!!.requireView(), from = 0)
        app.screenshot("review-white-at-bottom")
    }

    /** The summary's counts, the player's and the opponent's, are the classes that the board shows for their moves. */
    private fun assertCountsAgree(state: ReviewScreenState.ReviewState) {
        fun shown(color: Color2) = state.review.moves.filter { it.variant.player == color }.mapNotNull { it.classification }.groupingBy { it }.eachCount()
        assertEquals(shown(state.data.player.color), state.summary.classifications.filter { it.playerCount > 0 }.associate { it.classification to it.playerCount })
        assertEquals(shown(state.data.opponent.color), state.summary.classifications.filter { it.opponentCount > 0 }.associate { it.classification to it.opponentCount })
    }

    /**
     * Steps the started review in [view] with Next from move [from] to the last, then back and forward with the arrows:
     * each step keeps the review started (no summary, no Start Review) and shows its move's class, the badge in the
     * class's colour at the top right of the move's square, as the board is turned.
     */
    private fun SignedInApp.stepThrough(view: View, from: Int) {
        fun at(index: Int) {
            val state = waitFor("move $index") { (review().stateFlow.value as ReviewScreenState.ReviewState).takeIf { it.currentMoveIndex == index } }
            settle()
            assertEquals(ReviewScreenState.SummaryDisplay.Hidden, state.summaryDisplay)
            assertFalse("Start Review" in texts())
            val move = state.review.moves[index]
            assertEquals(move.classification, state.metadata.speechBubble.classification)
            val badge = move.classification ?: return
            val board = largestSquare(view)
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            val (square, size, flipped) = Triple(move.positionAndMove.moveCopy.toSquare()!!, board.width / 8, state.metadata.isBoardFlipped)
            // The badge's middle stands at (71, 4) of a square 75 wide (on the right edge, 15 further in).
            val x = board.left + size * ((if (flipped) 8 - square.file.column else square.file.column - 1) + 71f / 75)
            val y = board.top + size * ((if (flipped) square.rank.row - 1 else 8 - square.rank.row) + 4f / 75)
            val colour = badge.getColor().toArgb()
            val near = (-20..20).sumOf { dx -> (-20..20).count { dy ->
                val pixel = bitmap.getPixel((x + dx * size / 75).toInt().coerceIn(0, view.width - 1), (y + dy * size / 75).toInt().coerceIn(0, view.height - 1))
                listOf(16, 8, 0).all { shift -> abs((pixel shr shift and 0xff) - (colour shr shift and 0xff)) < 8 }
            } }
            assertTrue("${move.positionAndMove.toSanMove()}'s $badge badge on $square ($near pixels)", near > 10)
        }
        at(from)
        val last = (review().stateFlow.value as ReviewScreenState.ReviewState).review.moves.lastIndex
        for (index in from + 1..last) {
            tap("Next")
            at(index)
        }
        tap("Back")
        at(last - 1)
        tap("Forward")
        at(last)
    }

    /**
     * Job 43's failure: the review of a game that the analysis host can't read (a position without a white king),
     * opened as My Games opens one, ends in the screen's error state with the host's reason; Retry asks the host again.
     */
    @Test
    fun job43ReviewOfAnUnreadableGameFailsAndRetries() {
        val app = SignedInApp(ada.first, ada.second)
        val fen = "4k3/8/8/8/8/8/8/8 b - - 0 1"
        val player = { name: String, color: Color2 -> GameReviewPlayer(name, AvatarSource.Url(""), color, 0) }
        app.router.showGameReview(
            GameReviewRequest(GameReviewGameType.Bot.Robot("unreadable"), "unreadable", parseFullFen(fen, false), GameResult.WON,
                Color2.BLACK, player("Qwerty", Color2.WHITE), player(ada.first, Color2.BLACK), fen, false),
            GameReviewOrigin.History,
        )
        val review = app.review()
        fun failure(after: ReviewScreenState? = null) = app.waitFor("the error state") {
            app.drawFrame()
            (review.stateFlow.value as? ReviewScreenState.ErrorState)?.takeIf { it !== after }
        }
        val first = failure()
        println("J43 failure: ${app.texts()}")
        assertTrue(app.texts().containsAll(listOf("Game Review", "Network error. Please try again.", "Retry")))
        assertEquals("not one king a side: $fen", first.exception.message)
        val sockets = asked("GET /game-review")
        app.tap("Retry")
        // A new failure from the host, not the first one kept.
        assertEquals(first.exception.message, failure(after = first).exception.message)
        assertEquals(sockets + 1, asked("GET /game-review"))
    }
}
