package com.cydario

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.rive.runtime.kotlin.core.NativeObject
import app.rive.runtime.kotlin.core.RendererType
import app.rive.runtime.kotlin.core.Rive
import com.cydario.bots.presentation.selection.BotSelectionFragment
import com.cydario.navigation.GuestBottomBarFragment
import com.cydario.onboarding.presentation.guest.GuestFragment
import com.cydario.onboarding.presentation.guest.GuestLessonsFragment
import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment
import com.cydario.onboarding.presentation.guest.GuestMeFragment
import com.cydario.passandplay.PassAndPlayFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.Collections
import kotlin.coroutines.ContinuationInterceptor

/**
 * The start, as a launch does it: the manifest's application, then its launcher activity driven to
 * resumed, on a fresh install. Prints the visible texts and saves target/screens/start.png.
 * Robolectric creates the manifest's content providers only on first use, where a device creates
 * them before Application.onCreate, so [InstallingApplication] runs the two the start needs
 * (Firebase's, androidx.startup's), and has Robolectric bind the manifest's services for real, as a
 * device binds Firebase sessions' SessionLifecycleService. Rive's native library has no host build,
 * so [NoNativeRive] stands in for its load and [NoNativeRiveObjects] for its C++ objects. The host's
 * default handler records uncaught exceptions (Crashlytics hands them on to it) where a device's
 * ends the process. The screen is a common phone's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers"],
)
class StartTest {

    /** The app's start calls its servers: the stand-in answers them (README, "Stand-ins"). */
    @get:org.junit.Rule
    val server = StubServerRule()

    @Implements(Application::class)
    class InstallingApplication : ShadowApplication() {
        @Implementation
        protected fun onCreate() {
            uncaught.clear()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e; e.printStackTrace() }
            System.setProperty("robolectric.bindRealServices", "true")
            // A new process starts without the last start's library singletons; this JVM holds them.
            FirebaseApp.clearInstancesForTest()
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
            // Compose's main dispatcher is one a JVM too: it keeps the last start's Choreographer and
            // the flags of a dispatch that the last start's looper dropped.
            val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            ReflectionHelpers.setField(ui, "choreographer", Choreographer.getInstance())
            ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
            // The process lifecycle too: no activity started yet, and none of the last start's observers.
            val process = androidx.lifecycle.ProcessLifecycleOwner.get()
            ReflectionHelpers.setField(process, "registry", androidx.lifecycle.LifecycleRegistry(process))
            ReflectionHelpers.setField(process, "startedCounter", 0)
            ReflectionHelpers.setField(process, "resumedCounter", 0)
            ReflectionHelpers.setField(process, "pauseSent", true)
            ReflectionHelpers.setField(process, "stopSent", true)
            // androidx.startup runs its initializers once a process: the provider below attaches the process
            // lifecycle to this start's application.
            ReflectionHelpers.setStaticField(androidx.startup.AppInitializer::class.java, "sInstance", null)
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cydario.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cydario.androidx-startup")
        }
    }

    @Implements(Rive::class)
    class NoNativeRive {
        @Implementation
        fun init(context: android.content.Context, defaultRenderer: RendererType) = Unit
    }

    /** Rive's C++ objects have no host build either: each is a handle with nothing behind it. */
    @Implements(NativeObject::class)
    class NoNativeRiveObjects {
        @Implementation
        fun getCppPointer(): Long = 1
    }

    companion object {
        val uncaught: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    }

    private fun start(): FragmentActivity {
        val application = RuntimeEnvironment.getApplication()
        assertEquals(MainApplication::class.java, application.javaClass)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun freshInstallShowsTheRegistrationWallOverTheGuestHome() {
        val activity = start()

        val home = texts(activity.window.decorView)
        val wall = ShadowDialog.getLatestDialog()?.window?.decorView
        val wallTexts = wall?.let { texts(it) }.orEmpty()
        println("START screen texts: $home")
        println("START registration wall texts: $wallTexts")
        save(activity.window.decorView, wall, "start")

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GuestBottomBarFragment"))
        assertTrue(home.containsAll(listOf("Play", "Bots", "Me", "Puzzles", "Learn")))
        assertTrue(wallTexts.isNotEmpty())

        // Ten seconds on: the background work (Firebase sessions, Crashlytics, ...) has run.
        repeat(50) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(listOf<Throwable>(), uncaught.toList())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun guestOpensEachTab() {
        val activity = start()
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentByTag("GuestBottomBarFragment") as GuestBottomBarFragment
        val bar = host.requireView().findViewById<View>(R.id.newBottomBar)!!
        val tabs = listOf(
            "Bots" to BotSelectionFragment::class.java,
            "Me" to GuestMeFragment::class.java,
            "Puzzles" to GuestPuzzlesFragment::class.java,
            "Learn" to GuestLessonsFragment::class.java,
            "Play" to GuestFragment::class.java,
        )
        for ((tab, fragment) in tabs) {
            tap(bar, tab)
            val shown = host.childFragmentManager.findFragmentById(R.id.container)
            assertEquals(tab, fragment, shown?.javaClass)
            assertTrue(tab, shown!!.isResumed && shown.requireView().isShown)
            save(activity.window.decorView, null, "guest-$tab")
            // A guest tab's header art, title, text and Sign up lie one below the other, on screen.
            val text = mapOf("Me" to "Log in to edit your avatar", "Puzzles" to "Sign up or log in to solve more puzzles", "Learn" to "Log in to learn and watch videos")[tab] ?: continue
            val nodes = composeNodes(shown.requireView()).map { it.second }
            val art = nodes.last { node -> node.layoutInfo.getModifierInfo().any { it.modifier.javaClass.simpleName == "PainterElement" } }
            val rows = listOf(tab, text, "Sign up").map { label -> nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }.boundsInRoot }
            (listOf(art.boundsInRoot) + rows).zipWithNext { above, below -> assertTrue("$tab: $above over $below", above.bottom <= below.top) }
            assertTrue(tab, rows.last().height > 0 && rows.last().bottom <= shown.requireView().height)
        }
        // The Play tab's Learn to play button shows its icon: left of its label the face is not of one colour.
        val (root, label) = composeNodes(host.childFragmentManager.findFragmentById(R.id.container)!!.requireView())
            .first { (_, node) -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Learn to play" } == true }
        val face = generateSequence(label) { it.parent }.first { SemanticsProperties.Role in it.config }.boundsInRoot
        val pixels = draw(root as View, null)
        val colours = (face.left.toInt() + 40 until label.boundsInRoot.left.toInt()).map { pixels.getPixel(it, face.center.y.toInt()) }.toSet()
        assertTrue("Learn to play's icon: $face, ${label.boundsInRoot}, $colours", colours.size > 1)
        // The Me tab draws the guest Me content (its avatar's sign-up), not the puzzles one.
        tap(bar, "Me")
        val me = texts(host.childFragmentManager.findFragmentById(R.id.container)!!.requireView())
        assertTrue(me.toString(), me.containsAll(listOf("Me", "Log in to edit your avatar", "Sign up")) && "Puzzles" !in me)
    }

    @Test
    fun registrationWallContinueOpensAuthenticationAndBackReturnsHome() {
        val activity = start()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")
        val authentication = activity.supportFragmentManager.fragments.last()
        assertEquals("AuthenticationFragment", authentication.javaClass.simpleName)
        assertTrue(authentication.isResumed)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(authentication.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("GuestBottomBarFragment")!!.isResumed)
    }

    @Test
    fun guestOpensPassAndPlayWithTheBoardDrawn() {
        val activity = start()
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.window.decorView, "Pass and play")
        val game = activity.supportFragmentManager.fragments.last()
        assertEquals(PassAndPlayFragment::class.java, game.javaClass)
        assertTrue(game.isResumed)
        // The board's theme loads in the background; the row through the screen's middle crosses
        // the board's light and dark squares once it is drawn.
        val screen = activity.window.decorView
        val drawn = (1..50).any {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val bitmap = draw(screen, null)
            (0 until bitmap.width step 4).map { x -> bitmap.getPixel(x, bitmap.height / 2) }.distinct().size > 2
        }
        save(screen, null, "pass-and-play")
        assertTrue(drawn)
    }

    /** Taps the middle of the node that shows [label] under [root], as a finger does. */
    private fun tap(root: View, label: String) {
        val (view, node) = composeNodes(root).first { (_, node) ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
            (view as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeNodes(view: View): List<Pair<ViewRootForTest, SemanticsNode>> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode).map { view to it }
        view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    private fun draw(screen: View, wall: View?): Bitmap {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        wall?.draw(canvas)
        return bitmap
    }

    private fun save(screen: View, wall: View?, name: String) {
        val bitmap = draw(screen, wall)
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screen saved: $file")
    }

    private fun texts(root: View): List<String> = mutableListOf<String>().also { collectTexts(root, it) }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collectTexts(it, out) }
    }
}
