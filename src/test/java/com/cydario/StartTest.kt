package com.cydario

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.rive.runtime.kotlin.core.RendererType
import app.rive.runtime.kotlin.core.Rive
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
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
import java.io.File

/**
 * The start, as a launch does it: the manifest's application, then its launcher activity driven to
 * resumed, on a fresh install. Prints the visible texts and saves target/screens/start.png.
 * Robolectric creates the manifest's content providers only on first use, where a device creates
 * them before Application.onCreate, so [InstallingApplication] runs the two the start needs
 * (Firebase's, androidx.startup's); Rive's native renderer has no host build, so [NoNativeRive]
 * stands in for its library load. It runs in a JVM of its own (pom.xml): the started app's
 * Crashlytics ends the process on the first uncaught exception of its background work.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core"],
)
class StartTest {

    /** The app's start calls its servers: the stand-in answers them (README, "Stand-ins"). */
    @get:org.junit.Rule
    val server = StubServerRule()

    @Implements(Application::class)
    class InstallingApplication : ShadowApplication() {
        @Implementation
        protected fun onCreate() {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cydario.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cydario.androidx-startup")
        }
    }

    @Implements(Rive::class)
    class NoNativeRive {
        @Implementation
        fun init(context: android.content.Context, defaultRenderer: RendererType) = Unit
    }

    @Test
    fun freshInstallShowsTheRegistrationWallOverTheGuestHome() {
        val application = RuntimeEnvironment.getApplication()
        assertEquals(MainApplication::class.java, application.javaClass)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()

        val home = texts(activity.window.decorView)
        val wall = ShadowDialog.getLatestDialog()?.window?.decorView
        val wallTexts = wall?.let { texts(it) }.orEmpty()
        println("START screen texts: $home")
        println("START registration wall texts: $wallTexts")
        save(activity.window.decorView, wall)

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GuestBottomBarFragment"))
        assertTrue(home.containsAll(listOf("Play", "Bots", "Me", "Puzzles", "Learn")))
        assertTrue(wallTexts.isNotEmpty())
    }

    private fun save(screen: View, wall: View?) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        wall?.draw(canvas)
        val file = File("target/screens/start.png").apply { parentFile?.mkdirs() }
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
