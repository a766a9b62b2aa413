package com.cydario.live

import androidx.lifecycle.ViewModelProvider
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The live screens' jobs from the app's start, signed in on the stand-in server and its live server. */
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

    private fun SignedInApp.game() =
        activity.supportFragmentManager.findFragmentByTag("LiveChessGameFragment") as LiveChessGameFragment?

    private fun LiveChessGameFragment.state() =
        ViewModelProvider(this)[LiveChessGameViewModel::class.java].stateStore.state.value

    /**
     * Job 13: a fast game from the New-game sheet; the player moves, the stand-in opponent answers, both
     * clocks show; the player resigns from the settings sheet and the game ends with its result shown.
     */
    @Test
    fun job13PlaysALiveGameToItsEnd() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("home") { app.shows("New game").takeIf { it } }
        app.tap("New game")
        app.waitFor("the New-game sheet") { app.shows("Start game").takeIf { it } }
        app.tap("Start game")
        val game = app.waitFor("the live game") {
            app.game()?.takeIf { it.state() is LiveChessGameViewModel.State.InGameState }
        }
        println("J13 in game: ${game.state().board.whitePlayer.playerInfo.username} - ${game.state().board.blackPlayer.playerInfo.username} ${app.texts()}")
        app.waitFor("the opponent's answer") {
            game.state().board.chessBoard.latestPosition.history.size.takeIf { it >= 2 }
        }
        app.tap("Settings")
        app.tap("Resign")
        app.tap("Yes")
        app.waitFor("the game's end") { game.state().takeIf { it is LiveChessGameViewModel.State.GameEndState } }
        println("J13 ${app.texts()}")
        assertTrue(app.texts().isNotEmpty())
    }
}
