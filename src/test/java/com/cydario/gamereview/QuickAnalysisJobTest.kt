package com.cydario.gamereview

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.bots.storeGameWonAgainstQwerty
import com.cydario.main_menu.tapMenuButton
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.GameResult
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 43's quick analysis from the app's start, signed in on the stand-in server; the engine is stubs/engine's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class QuickAnalysisJobTest {
    @get:Rule
    val server = StubServerRule()

    init {
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
    }

    /**
     * Job 43, quick analysis: ada's finished game against Qwerty (she mated as black with Qh4), opened from My Games,
     * gets the game-end popup's summary from the local engine: her mate counts as Best, with Review game below.
     */
    @Test
    fun job43QuickAnalysisOfAFinishedBotGame() {
        storeGameWonAgainstQwerty("ada_knight", "queen-side-9")
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tapMenuButton()
        app.tap("My Games")
        // Other tests' games may stand beside it on the stand-in: the newest game against Qwerty, on top, is this one.
        app.waitFor("the bot game") { app.drawFrame(); app.texts().takeIf { "Qwerty" in it } }
        app.tapFirst("Qwerty")
        val shown = app.waitFor("the quick analysis") { app.drawFrame(); app.texts().takeIf { "Review game" in it } }
        println("J43 quick analysis: $shown")
        assertTrue(shown.containsAll(listOf("Best", "You won!")))
    }

    /** The quick analysis needs four pieces on the board, wherever the king to move stands (here on c1 after O-O-O). */
    @Test
    fun job43QuickAnalysisCountsThePiecesOnTheBoard() {
        val player = { color: Color2 -> GameReviewPlayer("ada_knight", AvatarSource.Url(""), color, 0) }
        val request = { fen: String -> GameReviewRequest(GameReviewGameType.Bot.Robot("g"), "g", parseFullFen(fen, false),
            GameResult.WON, Color2.WHITE, player(Color2.WHITE), player(Color2.BLACK), fen, false) }
        assertTrue(request("2kr4/8/8/8/8/8/8/2KR4 w - - 0 1").hasFourOrMorePieces())
        assertFalse(request("4k3/8/8/8/8/8/8/4K2R w - - 0 1").hasFourOrMorePieces())
    }
}
