/*
 * Tests SolveSession's daily limit for the built-in puzzles on a real AppData backed by
 * Robolectric preferences. The clock reads the mutable now field, so adding a day to it moves the
 * session into the next day without any waiting. The solve count starts again at zero on the new
 * day, while AppData's stored puzzle index keeps counting.
 */
package com.cydario.puzzles.worldmap.data

import android.app.Application
import android.content.Context
import com.cydario.api.NetModule
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.statics.AppData
import com.cydario.utils.interfaces.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A guest solves the built-in puzzles, three a day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolveSessionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()
    private val appData = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))
    /**
     * Epoch milliseconds, used as the session's current time; the test moves the clock by changing
     * this value.
     */
    private var now = 1_700_000_000_000L
    /**
     * The same AppData fills both constructor parameters, and the lambda reads now on each call.
     */
    private val session = SolveSession(appData, appData, Clock { now })

    @Test
    fun threeSolvesReachTheDailyLimitUntilTheNextDay() {
        // Three solves on the same day reach the limit, and after that nextPuzzle offers nothing.
        repeat(3) { session.recordSolve() }
        assertTrue(session.isLimitReached)
        assertEquals(PuzzleLoadState.Empty, session.nextPuzzle())

        // 24 × 60 × 60 × 1000 = 86,400,000 ms, exactly one day later.
        now += 24 * 60 * 60 * 1000L
        // progress() reads zero without any new solve, so the day change alone resets the count.
        assertEquals(0, session.progress().completedPuzzles)
        assertFalse(session.isLimitReached)
        // The count restarts, while the puzzle index keeps going.
        assertEquals(1, session.recordSolve().completedPuzzles)
        // Four solves in all, three yesterday and one today, leave the stored index at 3, so it is
        // not reset with the count.
        assertEquals(3, appData.lastFinishedOfflinePuzzleIndex)
    }
}
