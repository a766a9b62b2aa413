package com.cydario.live

import android.view.ViewGroup
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel
import org.junit.Assert.assertEquals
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

    /** Taps [square] on the game's board (white at the bottom), found as the square layout that takes the board's pointer input. */
    private fun SignedInApp.tapSquare(game: LiveChessGameFragment, square: Square) {
        val owner = generateSequence(listOf(game.requireView())) { views -> views.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().first { it is ViewRootForTest }
        fun children(node: Any): List<Any> = node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<Any>
        val nodes = generateSequence(listOf(owner.javaClass.getMethod("getRoot").invoke(owner))) { level -> level.flatMap(::children).ifEmpty { null } }.flatten()
        val board = nodes.map { it as LayoutInfo }.filter { info ->
            info.width == info.height && info.width > owner.width / 2 && info.getModifierInfo().any { "PointerInput" in it.modifier.javaClass.name }
        }.maxBy { it.width }
        val origin = board.coordinates.positionInRoot()
        val x = origin.x + (square.file.column - 0.5f) * board.width / 8
        val y = origin.y + (8.5f - square.rank.row) * board.height / 8
        tapIn(owner, x / owner.width, y / owner.height)
    }

    private fun LiveChessGameFragment.state() =
        ViewModelProvider(this)[LiveChessGameViewModel::class.java].stateStore.state.value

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
}
