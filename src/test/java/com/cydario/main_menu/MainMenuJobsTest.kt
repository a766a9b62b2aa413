package com.cydario.main_menu

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main menu from the app's start, signed in on the stand-in server, then the taps a user makes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class MainMenuJobsTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun job38MenuButtonOpensTheMenuWithItsItems() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tapMenuButton()
        app.waitFor("the menu") { app.activity.supportFragmentManager.findFragmentByTag("MainMenuDialogFragment") }
        println("J38 menu: ${app.texts()}")
        assertTrue(app.waitFor("the items") { app.texts().takeIf { it.containsAll(listOf("Profile", "Friends", "My Games", "Settings")) } }.isNotEmpty())
        // ada_knight holds no membership (the stand-in grants none), so the menu offers it.
        assertTrue("Gold Membership" in app.texts())
    }
}

/** The balance bar's menu button: the icon button at the end of the bar on top of the home screen. */
fun SignedInApp.tapMenuButton() = tapClickable { all -> all.filter { it.top < 400 && it.width < 300 }.maxByOrNull { it.right } }
