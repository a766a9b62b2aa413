package com.cydario.lessons

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.lessons.model.BoardEvent
import com.cydario.lessons.model.LearnToPlayPosition
import com.cydario.lessons.presentation.learntoplay.LearnToPlayFragment
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel
import com.cydario.lessons.presentation.test.LessonTestFragment
import com.cydario.lessons.presentation.video.LessonsVideoFragment
import com.cydario.lessons.presentation.video.LessonsVideoViewModel
import com.cydario.lessons.presentation.video.ScreenStateRenderer
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.v1.users.lessons.LessonService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import kotlin.math.sign

/**
 * The lesson jobs from the app's start (the manifest's application and launcher, as StartTest launches them),
 * signed in on the stand-in server, then the taps a user makes on the Learn tab's lessons.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LessonJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** Taps the view that shows [text] (the lessons home is made of views): its clickable holder. */
    private fun SignedInApp.tapView(text: String, within: () -> View = { activity.window.decorView }) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val view = waitFor(text) { find(within()) }
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** The names of the fragments on screen, nested ones included. */
    private fun SignedInApp.shown(): List<String> {
        fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filter { it.isVisible }.map { it.javaClass.simpleName }
    }

    /** Job 24: the lesson reminder opens the Learn tab on the lessons; Videos switches, and the choice is kept. */
    @Test
    fun job24LearnTabKeepsTheChosenTab() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.reengagement_LESSON_notification", true) }
        app.waitFor("the lessons") { app.shown().takeIf { "LessonsHomeFragment" in it } }
        app.tap("Videos")
        app.waitFor("the video tabs") { app.shown().takeIf { "TabHostFragment" in it } }
        app.tap("Play")
        app.tap("Learn")
        val shown = app.waitFor("the Learn tab") { app.shown().takeIf { "LearnFragment" in it } }
        assertTrue(shown.toString(), "TabHostFragment" in shown && "LessonsHomeFragment" !in shown)
    }

    /** The current lesson's video, from the lessons home's Start (the stand-in's first lesson, its video unwatched). */
    private fun lessonVideo(user: String, password: String): Pair<SignedInApp, LessonsVideoFragment> {
        val app = SignedInApp(user, password) { putExtra("com.cydario.reengagement_LESSON_notification", true) }
        app.tapView("Start")
        val video = app.waitFor("the lesson video") {
            app.activity.supportFragmentManager.findFragmentByTag("LessonsVideoFragment") as? LessonsVideoFragment
        }
        return app to video
    }

    @Test
    fun job27LessonVideoPlaysTheLessonsVideo() {
        val (app, video) = lessonVideo("ada_knight", "queen-side-9")
        app.idle()
        println("J27 lesson video: ${app.texts()}")
        // The lesson's own video on the VideoView, under its name and the way into its test.
        assertTrue(app.texts().containsAll(listOf("How the rook moves", "Take test")))
        assertEquals("https://media.videos.example/videos/v-rook.mp4", app.waitFor("the video") { shadowOf(video.binding.player).videoURIString })
    }

    /** The screen's first state, Idle, has no metadata: rendering it shows the loading spinner instead of throwing. */
    @Test
    fun job27LessonVideoRendersTheIdleState() {
        val (_, video) = lessonVideo("ada_knight", "queen-side-9")
        runBlocking { ScreenStateRenderer(video).emit(LessonsVideoViewModel.State.Idle) }
        assertEquals(View.VISIBLE, video.binding.videoProgress.visibility)
    }

    /** Plays [from]-[to] ("a1", "a7") on the test's board, white at the bottom. */
    private fun SignedInApp.move(from: String, to: String) = listOf(from, to).forEach {
        tapInBoard((it[0] - 'a' + 0.5f) / 8, (8 - (it[1] - '0') + 0.5f) / 8)
    }

    private fun SignedInApp.waitForText(text: String) = waitFor(text) { texts().takeIf { t -> t.any { text in it } } }

    /** The current lesson's test, from the lessons home's Start, then Take test, on its first position. */
    private fun lessonTest(user: String, password: String): Pair<SignedInApp, LessonTestFragment> {
        val (app, video) = lessonVideo(user, password)
        video.binding.takeTestButton.performClick()
        app.idle()
        val test = app.waitFor("the lesson test") {
            app.activity.supportFragmentManager.findFragmentByTag("LessonsTestFragment") as? LessonTestFragment
        }
        app.waitForText("The rook moves straight")
        return app to test
    }

    /**
     * Job 28: Take test plays the lesson through: a comment-only position, a wrong move refused and retried, a hint
     * (its score warning accepted), the right moves, to the lesson-complete dialog with its stars; the stand-in
     * holds the lesson passed (3 of 4 positions scored: the hinted one does not).
     */
    @Test
    fun job28TakeTheLessonTest() {
        val (app, test) = lessonTest("ben_rook", "castle-long-4")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("Your move")
        app.move("a1", "a3")
        app.waitForText("Try again!")
        app.tapView("Retry") { test.requireView() }
        app.tapView("Hint") { test.requireView() }
        app.click("OK")
        app.waitForText("Move the rook all the way up")
        app.waitFor("the hint") { test.childFragmentManager.findFragmentByTag("HintBottomSheetDialogFragment") }
            .requireView().findViewById<View>(com.cydario.R.id.close)!!.performClick()
        app.idle()
        app.move("a1", "a7")
        app.waitForText("Correct!")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("The rook captures the way it moves.")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("Your move")
        app.move("a1", "a4")
        app.waitForText("Captured!")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("Complete 75%")
        println("J28 lesson complete: ${app.texts()}")
        assertTrue(app.texts().containsAll(listOf("You passed!", "+2", "Claim")))
        // The rewards' heading, in its dark tone, reads on the rewards panel.
        assertTrue(app.contrast("Rewards") >= 4.5f)
        val completion = runBlocking { app.api(LessonService::class.java).getLessonDetails("rook-moves") }.completion
        assertEquals(LessonCompletionStatus.PASSED to 75, completion.status to completion.score)
    }

    /** Job 28, the other right move (a1-a8, "That works too"): Continue goes on, as after the main move. */
    @Test
    fun job28AnotherRightMoveGoesOn() {
        val (app, test) = lessonTest("cara_pawn", "pawn-storm-2")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("Your move")
        app.move("a1", "a8")
        app.waitForText("Check! That works too.")
        app.tapView("Continue") { test.requireView() }
        app.waitForText("The rook captures the way it moves.")
    }

    /**
     * Job 25: a guest's learn to play, the king's level: the king steps to each star (several moves from one
     * position where the star is further away), to the level's end.
     */
    @Test
    fun job25LearnToPlayFinishesALevelOfManyMoves() {
        val app = SignedInApp(null, null)
        ShadowDialog.getLatestDialog().onBackPressed()
        app.tap("Learn to play", busy = true)
        app.busy = true
        app.tap("Try it!", busy = true)
        val fragment = app.activity.supportFragmentManager.fragments.first { it is LearnToPlayFragment }
        val model = ViewModelProvider(fragment)[LearnToPlayViewModel::class.java]
        val movesByPosition = mutableMapOf<Int, Int>()
        while (true) {
            val state = app.waitFor("the king's turn") {
                model.state.value.takeIf { it is LearnToPlayViewModel.State.LevelComplete || it is LearnToPlayViewModel.State.Level && it.boardEnabled }
            }
            if (state !is LearnToPlayViewModel.State.Level) break
            val position = state.boardState.displayedPosition as LearnToPlayPosition
            val king = position.boardState.playerPieceSquare
            val star = (position.goal as BoardEvent.Star).square
            val to = "${'a' + king.file.column - 1 + (star.file.column - king.file.column).sign}${king.rank.row + (star.rank.row - king.rank.row).sign}"
            app.move("$king", to)
            app.waitFor("$king-$to taken") { model.state.value.takeIf { it != state } }
            movesByPosition.merge(state.positionNumber, 1, Int::plus)
        }
        println("J25 moves by position: $movesByPosition; ${app.texts()}")
        assertTrue("Great job!" in app.texts())
        assertEquals(5, movesByPosition.size)
        assertTrue(movesByPosition.values.any { it > 1 })
    }
}
