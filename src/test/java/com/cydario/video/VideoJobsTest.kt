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
        assertTrue("Back-rank mate" !in found && "The rook" !in found)
    }
}
