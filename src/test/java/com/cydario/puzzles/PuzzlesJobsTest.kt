package com.cydario.puzzles

import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.onboarding.presentation.authentication.AuthenticationFragment
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.cydario.puzzles.worldmap.data.DateFormats
import com.cydario.utils.navigation.BottomNavItem
import java.time.ZonedDateTime
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 20, 22 and 23 from the app's start, against the stand-in server. */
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
    fun worldMapShowsTheWorldFromTheServer() {
        signIn()
        val app = AppDriver()
        app.openTab("Puzzles", BottomNavItem.PUZZLES)
        val shown = app.idleUntil { "Pawn Meadow" in app.texts() }
        println("JOB20 map: ${app.texts()}")
        assertTrue(app.all().any { it is WorldMapFragment })
        assertTrue(shown)
    }

    @Test
    fun dailyPuzzleReminderOpensThePuzzles() {
        signIn()
        val app = AppDriver { it.putExtra("com.cydario.reengagement_puzzle_notification", true) }
        app.idleUntil { app.all().any { it is WorldMapFragment } }
        println("JOB23 daily: ${app.texts()}")
        assertTrue(app.all().any { it is WorldMapFragment })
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

    @Test
    fun guestQuotaUsedShowsTheDialogThatSendsToSignUp() {
        val today = DateFormats.getDateFormatter().format(ZonedDateTime.now())
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("guest_puzzles_solved_today", 3).putString("guest_puzzles_last_solved_date", today).commit()
        val app = AppDriver()
        app.openTab("Puzzles", BottomNavItem.PUZZLES)
        app.tap("Solve puzzles")
        app.idle(500)
        val dialog = app.texts()
        println("JOB22 quota: $dialog")
        assertTrue("Solve unlimited puzzles" in dialog)
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag("PuzzleWorldSolveFragment") == null)
        app.tap("Sign up")
        app.idle(500)
        println("JOB22 sign-up: ${app.texts()}")
        assertTrue(app.all().any { it is AuthenticationFragment })
    }
}
