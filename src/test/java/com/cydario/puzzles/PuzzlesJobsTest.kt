package com.cydario.puzzles

import android.preference.PreferenceManager
import com.cydario.StartTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive"],
)
class PuzzlesJobsTest {

    private fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("username", "tester").putString("user_token", "token-1").putString("testeruser_uuid", "uuid-1").commit()
    }

    @Test
    fun exploreGuest() {
        val app = AppDriver()
        println("EXPLORE start: ${app.texts()}")
        app.openTab("Puzzles", com.cydario.utils.navigation.BottomNavItem.PUZZLES)
        app.idle(1000)
        println("EXPLORE guest puzzles: ${app.texts()}")
        runCatching { app.tap("Solve puzzles") }.onFailure { println(it) }
        app.idle(3000)
        println("EXPLORE after solve: ${app.texts()}")
        println("EXPLORE fragments: ${app.activity.supportFragmentManager.fragments}")
    }

    @Test
    fun exploreMap() {
        signIn()
        val app = AppDriver()
        println("EXPLORE start: ${app.texts()}")
        app.openTab("Puzzles", com.cydario.utils.navigation.BottomNavItem.PUZZLES)
        app.idle(3000)
        println("EXPLORE map: ${app.texts()}")
        println("EXPLORE fragments: ${app.activity.supportFragmentManager.fragments.map { it to it.childFragmentManager.fragments }}")
    }
}
