package com.cydario.play

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The play part's jobs from the app's start, signed in on the stand-in server (PlayApp). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [PlayApp.InstallingApplication::class, com.cydario.StartTest.NoNativeRive::class, PlayApp.NoNativeObject::class,
        PlayApp.NoCdnLoader::class, PlayApp.NoScene::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class PlayJobsTest {

    @org.junit.After
    fun end() = PlayApp.forgetWorkManager()

    @Test
    fun homeGreetsThePlayerAndOpensTheNewGameSheet() {
        PlayApp.signIn("ada_knight", "queen-side-9")
        val activity = PlayApp.launch()
        val home = PlayApp.texts(activity)
        println("JOB8 home: $home")
        assertTrue(home.containsAll(listOf("ada_knight", "New game", "Spin the wheel", "Daily quests")))
        PlayApp.tap(activity, "New game")
        val sheet = PlayApp.texts(activity)
        println("JOB9 sheet: $sheet")
        assertTrue(sheet.containsAll(listOf("Slow", "Select time control", "Start game")))
    }
}
