/*
 * Checks that a Settings tap in the main menu still opens settings while every Default-dispatcher
 * thread is blocked. The test signs in, opens the menu, waits for its items, then launches
 * coroutines that block on a latch before tapping. The latch is released in finally, whether the
 * tap returns or throws. Only then does the test wait for the settings fragment to resume.
 */
package com.cydario.main_menu

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The menu's item taps on a loaded machine: the background threads get no time until the menu has closed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class MainMenuBusyTest {
    @get:Rule
    val server = StubServerRule()

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun settingsTapOpensSettingsWhileTheBackgroundThreadsAreBusy() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.tapMenuButton()
        // The tap below needs "Settings" among the shown texts first.
        app.waitFor("the menu's items") { app.texts().takeIf { "Settings" in it } }
        val free = CountDownLatch(1)
        // Twice the processor count exceeds the Default dispatcher's threads, which number the
        // processor count. Each coroutine blocks its thread in await for up to 30 seconds, so the
        // dispatcher can run nothing else during the tap.
        repeat(Runtime.getRuntime().availableProcessors() * 2) { GlobalScope.launch(Dispatchers.Default) { free.await(30, TimeUnit.SECONDS) } }
        try {
            app.tap("Settings")
        } finally {
            // Frees the blocked threads; otherwise they would stay held for the full 30 seconds
            // after a failed tap.
            free.countDown()
        }
        // takeIf turns a not-yet-resumed fragment into null, the same as a missing one.
        app.waitFor("settings") { app.activity.supportFragmentManager.findFragmentByTag("SettingsFragment")?.isResumed?.takeIf { it } }
    }
}
