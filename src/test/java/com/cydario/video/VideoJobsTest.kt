package com.cydario.video

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.video.model.VideoApi
import com.cydario.video.presentation.details.VideoDetailsActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The video jobs from the app's start (the manifest's application and launcher, as StartTest launches them),
 * signed in on the stand-in server, then the taps a user makes from the Learn tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class VideoJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** The Learn tab's videos, opened from the lesson reminder (the tab's way in through the app's router). */
    private fun videos(): SignedInApp {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.reengagement_LESSON_notification", true) }
        app.tap("Videos")
        return app
    }

    /** Browse, once it shows the stand-in's first list (the host lays out a new state only when asked). */
    private fun SignedInApp.browse() = waitFor("browse") { settle(); texts().takeIf { "FIRST STEPS" in it } }

    private fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun nodes(window: View) = roots(window).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts of an activity's Compose screen. */
    private fun texts(window: View) = nodes(window).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks what shows [text] as the accessibility services do: its clickable holder's click action. */
    private fun SignedInApp.accessibilityClick(text: String) {
        val node = nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Whether each text on [window]'s screen (a pager's pages beside it left out) that [match] takes reads whole, as
     * SignedInApp.textLayouts checks, on a line at least as wide as its widest word.
     */
    private fun wholeTexts(window: View, match: (String) -> Boolean) = nodes(window).filter { it.boundsInWindow.left in 0f..window.width - 1f }.flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.filter(match).map { text ->
            val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
            n.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            text to (layouts.singleOrNull()?.let { l ->
                !l.didOverflowHeight && (0 until l.lineCount).none { l.isLineEllipsized(it) } && l.size.width + 0.5f >= l.multiParagraph.intrinsics.minIntrinsicWidth
            } == true)
        }
    }

    /** The cards' authors and dates (data/videos.json). */
    private val cardTexts = { t: String -> t in listOf("coach_cleo", "mr_pawn") || Regex("\\w{3} \\d{1,2}, \\d{4}").matches(t) }

    /** The activity the app's router started last of [type], come up as the system would start it. */
    private fun <T : android.app.Activity> SignedInApp.started(type: Class<T>): T {
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun job29BrowseShowsTheServersVideoLists() {
        val app = videos()
        val shown = app.browse()
        println("J29 browse: $shown")
        // The stand-in's categories and its list "First steps" with its two videos (data/videos.json).
        assertTrue(shown.containsAll(listOf("CATEGORIES", "Openings", "The rook", "The bishop")))
        // The Chess tab's cards show their author and date whole, each on its line.
        app.click("Chess")
        app.waitFor("the cards") { app.settle(); app.texts().takeIf { "Knight forks" in it } }
        app.screenshot("job29-chess")
        val cards = wholeTexts(app.activity.window.decorView, cardTexts)
        assertTrue(cards.toString(), cards.size >= 4 && cards.all { it.second })
    }

    @Test
    fun job31WatchAVideoAndSaveIt() {
        val app = videos()
        app.browse()
        app.accessibilityClick("The rook")
        // The app's router starts the details screen.
        val details = app.started(VideoDetailsActivity::class.java)
        val binding = details.binding
        assertEquals("The rook", binding.videoDetails.topSection.titleSection.title.text.toString())
        assertEquals("https://media.videos.example/videos/v-rook.mp4", shadowOf(binding.player).videoPath)
        binding.videoDetails.topSection.buttonsSection.saved.performClick()
        app.idle()
        println("J31 details: ${binding.videoDetails.description.text} saved=${binding.videoDetails.topSection.buttonsSection.saved.isSelected}")
        // The user's status is saved on the stand-in.
        assertTrue(app.waitFor("saved") { runBlocking { app.api(VideoApi::class.java).getVideo("v-rook") }.takeIf { it.isSaved } }.isSaved)
        // A members-only video: Upgrade opens the upgrade dialog, whose message and button read whole.
        app.click("Chess")
        app.waitFor("the cards") { app.settle(); app.texts().takeIf { "Knight forks" in it } }
        app.accessibilityClick("Knight forks")
        app.started(VideoDetailsActivity::class.java).binding.videoDetails.topSection.buttonsSection.upgrade.performClick()
        app.idle()
        app.screenshot("job31-upgrade", dialog = true)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val texts = listOf(com.cydario.R.id.message, com.cydario.R.id.upgrade).map { dialog.requireViewById<android.widget.TextView>(it) }
        println("J31 upgrade dialog: ${dialog.window!!.decorView.width}px ${texts.map { "${it.text} ${it.layout.width}px" }}")
        assertTrue(texts.all { t -> t.layout.width + 0.5f >= t.text.split(" ").maxOf { t.paint.measureText(it) } })
    }

    @Test
    fun job30SearchVideosOfACategory() {
        val app = videos()
        app.browse()
        app.accessibilityClick("Openings")
        // The search screen, opened with the category (the app's id 3), shows the stand-in's openings videos only.
        val search = app.started(com.cydario.video.presentation.search.VideoSearchActivity::class.java)
        val found = app.waitFor("the results") { roots(search.window.decorView).forEach { it.measureAndLayoutForTest() }; texts(search.window.decorView).takeIf { "The Italian game" in it } }
        println("J30 search: $found")
        // The results' cards show their author and date whole.
        val cards = wholeTexts(search.window.decorView, cardTexts)
        assertTrue(cards.toString(), cards.size >= 4 && cards.all { it.second })
        assertTrue("Back-rank mate" !in found && "The rook" !in found)
    }
}
