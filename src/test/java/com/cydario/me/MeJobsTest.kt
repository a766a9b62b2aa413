package com.cydario.me

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The part's jobs from the app's start (the manifest's application and launcher), signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive"],
)
class MeJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun step(name: String, app: SignedInApp, block: () -> Unit) {
        runCatching(block).onFailure { println("$name FAILED: $it"); it.printStackTrace(System.out) }
        println("$name: ${app.texts()} | ${app.descriptions()} | stars=${app.stars} | ${app.activity.supportFragmentManager.fragments.map { it.tag }}")
    }

    @Test
    fun job32AvatarShop() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        step("J32 home", app) {}
        step("J32 shop", app) { app.tap("Me"); app.idle(40) }
        step("J32 buy", app) { app.tap(app.texts().first { it.startsWith("★") }); app.idle(40) }
        step("J32 boards", app) { app.tap(app.texts().first { it.contains("oard") }); app.idle(40) }
    }

    @Test
    fun job35StarWheelFromNotification() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.star_wheel_notification", true) }
        step("J35 wheel", app) {}
        step("J35 spun", app) { app.swipe("Spin the wheel"); app.idle(80) }
    }

    @Test
    fun job36QuestsFromHome() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        step("J36 home", app) {}
        step("J36 quests", app) {
            app.waitFor("quests") { app.tap("Daily quests"); app.activity.supportFragmentManager.findFragmentByTag("QuestsFragment") }
            app.idle(40)
        }
        step("J36 quest", app) { app.tap(app.texts().first { it.startsWith("Solve") }); app.idle(20) }
    }
}
