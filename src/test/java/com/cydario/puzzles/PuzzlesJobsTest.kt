package com.cydario.puzzles

import androidx.fragment.app.Fragment
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.cydario.utils.navigation.BottomNavItem
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 22 from the app's start: a guest opens the puzzles tab and the solve screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, NoRiveWorker::class, NoRiveFile::class,
        NoNativeAssetLoader::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive"],
)
class PuzzlesJobsTest {

    @get:Rule
    val server = StubServerRule()

    /** Signs in through the app's own sign-in (the stand-in checks the password), as a returning user. */
    private fun signIn() = kotlinx.coroutines.runBlocking {
        val application = RuntimeEnvironment.getApplication() as com.cydario.MainApplication
        val auth = app.di.AppComponent::class.java.getDeclaredMethod("createAuthRepository").apply { isAccessible = true }
        (auth.invoke(application.generatedComponent()) as com.cydario.api.v1.AuthRepository).signIn("ada_knight", "queen-side-9")
    }

    private fun AppDriver.all(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    @Test
    fun guestSolvePuzzlesOpensTheSolveScreen() {
        val app = AppDriver()
        app.openTab("Puzzles", BottomNavItem.PUZZLES)
        app.tap("Solve puzzles")
        app.idle(500)
        println("JOB22 guest solve: ${app.texts()}")
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag("PuzzleWorldSolveFragment") is WorldSolveFragment)
    }
}
