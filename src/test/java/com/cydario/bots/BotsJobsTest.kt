package com.cydario.bots

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.R
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.bots.presentation.game.BotGameFragment
import com.cydario.bots.presentation.game.BotsGameViewModel
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.cydario.bots.model.BotGameApi
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2
import kotlinx.coroutines.runBlocking
import com.cydario.api.model.ColorItem
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotListItem
import com.cydario.bots.presentation.selection.BotSelectionAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydario.bots.model.BotRobotGameResultsItem
import com.cydario.main_menu.tapMenuButton
import com.cydario.utils.chess.GameResult
import com.cydario.gamereview.getLabel
import com.dorvolio.compengine.Classification
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, then the taps a user makes. The engine is the stand-in of
 * stubs/engine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class BotsJobsTest {
    @get:Rule
    val server = StubServerRule()

    init {
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
    }

    private fun SignedInApp.game() = activity.supportFragmentManager.findFragmentByTag("BotsGameFragment") as BotGameFragment?

    /** Bots tab → Play → White: the game once it is on, and its board. */
    private fun SignedInApp.playWhite(): Pair<BotGameFragment, View> {
        tap("Bots")
        click("Play")
        tap("White")
        val game = waitFor("the game") { game()?.takeIf { it.viewModel.state.value is BotsGameViewModel.State.Playing } }
        return game to game.requireView().findViewById<View>(R.id.chessBoardView)!!
    }

    /** Job 17: the Bots tab shows the first bot with Play, and the animals in their section (the stand-in's zoo animals). */
    @Test
    fun job17ChoosesABotFromTheBotsTab() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Bots")
        // The fallback robots list shows Qwerty before the stand-in's list arrives: wait for the animals' section.
        app.waitFor("Qwerty and the Zoo") { "Zoo".takeIf { "Qwerty" in app.texts() && it in app.texts() } }
        assertFalse("Log in" in app.texts())
        // The animals' section: its header, and its first animal, which a tap selects.
        val list = app.activity.findViewById<RecyclerView>(R.id.botsList)!!
        val shark = (list.adapter as BotSelectionAdapter).bots.indexOfFirst { (it as? BotListItem.BotSelection)?.bot == Bot.SHELLEY_SHARK }
        assertTrue(app.texts().toString(), shark > 0)
        list.scrollToPosition(shark)
        app.idle()
        list.findViewHolderForAdapterPosition(shark)!!.itemView.performClick()
        app.waitFor("Shelley Shark") { "Shelley Shark".takeIf { it in app.texts() } }
    }

    /** Job 17 from the bot reminder: the launch with the reminder's extra opens the Bots tab (AppRouter.openPlayVsBot). */
    @Test
    fun job17BotReminderOpensTheBotsTab() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.reengagement_BOT_notification", true) }
        app.waitFor("Qwerty and the Zoo") { "Zoo".takeIf { "Qwerty" in app.texts() && it in app.texts() } }
    }

    /** Taps [square] on the game's board, white at the bottom. */
    private fun SignedInApp.tapSquare(board: View, square: Square) =
        tapIn(board, (square.file.column - 0.5f) / 8, (8.5f - square.rank.row) / 8)

    /**
     * Job 18: choose a bot, ask a hint, play white by taps on the board until the game ends (the engine answers each
     * move); the game-end popup shows and the stand-in server holds the game.
     */
    @Test
    fun job18PlaysABotToTheEnd() = noneUncaught {
        val app = SignedInApp("ada_knight", "queen-side-9")
        val (game, board) = app.playWhite()
        // Hint on the player's turn: the engine's best move is shown.
        app.click("Hint")
        app.waitFor("the hint") { game.viewModel.state.value.gameMetadata.hintState as? BotsGameViewModel.HintState.Displaying }
        app.screenshot("bot-hint")
        // The player opens the king's diagonal, then moves the king about: the engine mates soon.
        val wanted = listOf("f2f3", "g2g4")
        repeat(60) {
            val state = app.waitFor("the player's turn") {
                game.viewModel.state.value.takeIf {
                    it is BotsGameViewModel.State.GameEnd || it.gameMetadata.state.latestPosition.player == Color2.WHITE
                }
            }
            if (state is BotsGameViewModel.State.GameEnd) return@repeat
            val moves = state.gameMetadata.state.latestPosition.legalMoves.filterIsInstance<RawMoveMove>().toList()
            val move = moves.firstOrNull { "${it.from}${it.to}" in wanted } ?: moves.firstOrNull { it.from.toString() == "${state.kingSquare()}" } ?: moves.first()
            app.tapSquare(board, move.from)
            app.tapSquare(board, move.to)
        }
        val end = game.viewModel.state.value as BotsGameViewModel.State.GameEnd
        app.waitFor("the game-end popup") { app.texts().takeIf { "Rematch" in it } }
        println("J18 end: ${end.popupData.gameResult} ${app.texts()}")
        val qwerty = app.waitFor("the saved game") {
            runBlocking { app.api(BotGameApi::class.java).getPlayComputerData() }.computers.robots.first { it.code == "qwerty" }.stats
        }
        assertEquals(1, qwerty.win + qwerty.draw + qwerty.loss)
        // The popup's quick analysis ends its engine; New game leaves the finished game, which ends the bot's.
        app.tap("New game")
        app.waitFor("the game left") { (app.game() == null).takeIf { it } }
        app.enginesEnd()
    }

    /**
     * Job 18, leaving a game: back asks "Leave game"; Cancel returns to the game, whose next move is taken (the bot
     * answers it), and OK leaves the game.
     */
    @Test
    fun job18LeavesABotGame() = noneUncaught {
        val app = SignedInApp("fay_castle", "spare-knight-5")
        val (game, board) = app.playWhite()
        fun play(move: String) {
            val state = app.waitFor("the player's turn") { game.viewModel.state.value.takeIf { it is BotsGameViewModel.State.Playing && it.gameMetadata.chessboardEnabled } }
            val position = state.gameMetadata.state.latestPosition
            val raw = position.legalMoves.filterIsInstance<RawMoveMove>().first { "${it.from}${it.to}" == move }
            app.tapSquare(board, raw.from)
            app.tapSquare(board, raw.to)
            app.waitFor("$move and the bot's answer") { game.viewModel.state.value.gameMetadata.state.latestPosition.history.takeIf { it.size == position.history.size + 2 } }
        }
        play("d2d4")
        app.screenshot("bot-game")
        // The move list stands above the Hint/Back/Forward bar, whose labels show whole.
        with(game.binding) {
            assertTrue(history.height > 0 && history.bottom <= hint.top)
            assertTrue(listOf(hint, moveBack, moveForward).all { it.layout.getEllipsisCount(0) == 0 })
        }
        app.back()
        app.waitFor("Leave game") { "Leave game".takeIf { it in app.texts() } }
        app.click("Cancel")
        play("e2e3")
        app.back()
        app.click("OK")
        app.waitFor("the game left") { (app.game() == null).takeIf { it } }
        app.enginesEnd()
    }

    /** Runs [job], failing on any exception that a thread left uncaught meanwhile (on a device it ends the app). */
    private fun noneUncaught(job: () -> Unit) {
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            job()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    /** Waits until the engines that the app started (the stand-in's processes) have ended, as the screens that used them close. */
    private fun SignedInApp.enginesEnd() = waitFor("the engines' end") {
        ProcessHandle.current().children().noneMatch { "uci_adapter" in it.info().commandLine().orElse("") }.takeIf { it }
    }

    /** Job 18, bot chat: the game's start shows the bot's greeting in its chat bubble (BotChatHandler, the effects collector). */
    @Test
    fun job18BotGreetsAtTheGameStart() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Bots")
        app.click("Play")
        app.tap("White")
        app.waitFor("the greeting") { "Hello, I am Qwerty. Let's play!".takeIf { it in app.texts() } }
    }

    /**
     * Job 18, threats: after the moves the engine's threat search ('fetch threats') finds threats in, the bot says so in
     * its chat bubble (threatened after the player's move, threatening after its own).
     */
    @Test
    fun job18BotChatTellsTheThreats() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        val (game, board) = app.playWhite()
        val said = mutableListOf<String>()
        game.binding.botChat.doAfterTextChanged { said += it.toString() }
        val threats = listOf("You are threatening my pieces.", "I am threatening your pieces.")
        // Quiet moves (no check or capture, which the chat names first) that go for the bot's pieces.
        val wanted = listOf("e2e4", "d2d4", "g1f3", "b1c3", "d4d5", "e4e5", "f1c4", "c1g5")
        for (turn in 1..12) {
            val state = app.waitFor("the player's turn") {
                game.viewModel.state.value.takeIf { it is BotsGameViewModel.State.GameEnd || it.gameMetadata.chessboardEnabled }
            }
            if (state is BotsGameViewModel.State.GameEnd || said.any { it in threats }) break
            val moves = state.gameMetadata.state.latestPosition.legalMoves.filterIsInstance<RawMoveMove>().toList()
            val move = wanted.firstNotNullOfOrNull { w -> moves.firstOrNull { "${it.from}${it.to}" == w } } ?: moves.first()
            app.tapSquare(board, move.from)
            app.tapSquare(board, move.to)
            repeat(20) { app.idle(1) }
        }
        println("J18 chat: $said")
        assertTrue(said.any { it in threats })
    }

    /**
     * Job 19, the celebration: leaving learn to play (the guest home's Learn to play, then back) goes back through
     * BotsNavigator.goBack(), which shows the defeat-bot celebration; its Play opens Qwerty's game.
     */
    @Test
    fun job19CelebrationPlayOpensQwerty() {
        val app = SignedInApp(null, null)
        ShadowDialog.getLatestDialog().onBackPressed()
        app.tap("Learn to play", busy = true)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.runTasks()
        app.waitFor("the celebration") { app.activity.supportFragmentManager.findFragmentByTag("DefeatBotFragment")?.takeIf { it.isResumed } }
        assertTrue(app.texts().containsAll(listOf("Congratulations!", "You defeated the bot! Play another one?", "Not now")))
        app.tap("Play")
        val game = app.waitFor("Qwerty's game") { app.game()?.takeIf { it.isResumed } }
        assertEquals(Bot.QWERTY, game.requireArguments().getParcelable<Bot>("bot"))
        assertEquals(null, app.activity.supportFragmentManager.findFragmentByTag("DefeatBotFragment"))
    }

    /**
     * Job 19, reopening: ben's finished game against Qwerty (he mated as black), stored on the stand-in, opens
     * from My Games (menu) on its last position with its moves and result; back closes its popup, and Show results
     * (in Hint's place) brings it back.
     */
    @Test
    fun job19ReopensAFinishedBotGameFromMyGames() {
        // 1. f3 e5 2. a3 Bxa3 3. bxa3 d6 4. g4 Qh4#: ben's moves fall in three classes.
        storeGameWonAgainstQwerty("ben_rook", "castle-long-4", "rnb1k1nr/ppp2ppp/3p4/4p3/6Pq/P4P2/2PPP2P/RNBQKBNR w KQkq - 1 5", "nv0Kiq9qjqZRoE7F")
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.tapMenuButton()
        app.tap("My Games")
        // The row of the won game (job 18 may have stored a lost one against Qwerty before).
        val row = app.waitFor("the bot game") { app.drawFrame(); app.texts().firstOrNull { it.startsWith("win · ") } }
        app.tap(row)
        val game = app.waitFor("the finished game") { app.game()?.takeIf { it.viewModel.state.value is BotsGameViewModel.State.GameEnd } }
        val end = game.viewModel.state.value as BotsGameViewModel.State.GameEnd
        println("J19 reopened: ${app.texts()}")
        assertTrue("♕h4#" in app.texts())
        assertEquals(8, end.gameMetadata.state.latestPosition.history.size)
        assertEquals(GameResult.WON, end.popupData.gameResult)
        // The popup's card: its three counters of the quick analysis read whole within the screen.
        app.waitFor("the quick analysis") { app.texts().takeIf { "Review game" in it } }
        app.screenshot("bot-game-end", dialog = true)
        val labels = Classification.entries.map { it.getLabel().resolve(app.activity) }
        val counters = app.textLayouts { it in labels }
        assertTrue(counters.toString(), counters.size == 3 && counters.all { (_, b, whole) -> whole && b.left >= 0 && b.right <= app.activity.window.decorView.width })
        // Back closes the popup; Show results, in Hint's place, brings it back with Rematch.
        app.back()
        app.waitFor("the popup closed") { app.texts().takeIf { "Rematch" !in it } }
        with(game.binding) { assertTrue(showResults.isShown && !hint.isShown && showResults.left == hint.left && showResults.layout.getEllipsisCount(0) == 0) }
        app.screenshot("bot-game-show-results")
        app.click("Show results")
        app.waitFor("the popup again") { app.texts().takeIf { "Rematch" in it } }
        app.screenshot("bot-game-end-again", dialog = true)
    }

    private fun BotsGameViewModel.State.kingSquare() =
        gameMetadata.state.latestPosition.board.getPieceSequence().first { it.piece == Piece.WHITE_KING }.square
}

/** Stores on the stand-in, as [username]'s app does at a game's end, a game won against Qwerty (mated as black with Qh4; by default 1. f3 e5 2. g4 Qh4#). */
internal fun storeGameWonAgainstQwerty(
    username: String,
    password: String,
    fen: String = "rnb1kbnr/pppp1ppp/8/4p3/6Pq/5P2/PPPPP2P/RNBQKBNR w KQkq - 1 3",
    moves: String = "nv0KoE7F",
) = SignedInApp.asUser(username, password) {
    it.create(BotGameApi::class.java).insertRobotGameResult(
        BotRobotGameResultsItem("qwerty", fen, GameResult.WON.id, moves, ColorItem.BLACK, false),
    )
}
