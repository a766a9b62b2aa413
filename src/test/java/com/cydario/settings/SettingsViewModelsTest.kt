/*
 * Tests SoundsSettingsViewModel and GamesAndPuzzlesViewModel directly, on an AppData built over
 * the app_data preferences. Events are dispatched, and awaitState runs the main looper until the
 * state matches or the wait gives up. The second test uses a SettingsApi whose every call throws,
 * so the view model's optimistic toggle must show in its state and then be reverted, and AppData
 * must keep the old value.
 */
package com.cydario.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import com.cydario.api.NetModule
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.statics.AppData
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sound and games-and-puzzles settings: toggles reach AppData and the state, a failed save rolls back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()
    private val appData = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))

    /**
     * Up to 300 rounds: each one runs pending main-looper work, checks the condition, and
     * otherwise sleeps 10 ms, about 3 s of sleep in all, before failing with the last state.
     */
    private fun <S> awaitState(state: () -> S, done: (S) -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state())) return
            Thread.sleep(10)
        }
        fail("state never reached: ${state()}")
    }

    @Test
    fun turningSoundEffectsOffAlsoSilencesTheBots() {
        // Both flags start on, so turning sound effects off has a visible effect on the bots' flag
        // too.
        appData.isSoundsEnabled = true
        appData.isBotSpeechEnabled = true
        val viewModel = SoundsSettingsViewModel(appData)
        assertTrue(viewModel.container.stateFlow.value.botsEnabled)

        viewModel.dispatchEvent(SoundsSettingsViewModel.SoundsEvent.OnSoundEffectsToggled(false))

        // Waits for both flags in the state to be off; then AppData must hold both as off.
        awaitState({ viewModel.container.stateFlow.value }) { !it.soundEffectsEnabled && !it.botsEnabled }
        assertFalse(appData.isSoundsEnabled)
        assertFalse(appData.isBotSpeechEnabled)
    }

    @Test
    fun aFailedSaveOfChallengeAvailabilityRollsBack() {
        // All three calls fail with IOException, so any save attempt fails.
        val api = object : SettingsApi {
            override suspend fun getSettings(): SettingsItem = throw IOException("offline")
            override suspend fun updateSettings(request: SelectCoachRequestItem) = throw IOException("offline")
            override suspend fun saveSettings(settings: SettingsItem) = throw IOException("offline")
        }
        // Unconfined runs the service's coroutines on the calling thread until their first
        // suspension.
        val service = SettingsService(api, appData, CoroutineScope(Dispatchers.Unconfined))
        val viewModel = GamesAndPuzzlesViewModel(service, appData)
        // The toggle below is expected to turn this value from true to false.
        assertTrue(viewModel.container.stateFlow.value.isAvailableForSlowChessChallenge)
        // A synchronized list, since the collector appends from whichever thread resumes it while
        // the test thread reads.
        val seen = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
        CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.container.stateFlow.collect { seen.add(it.isAvailableForSlowChessChallenge) }
        }

        viewModel.dispatchEvent(GamesAndPuzzlesViewModel.SettingsEvent.OnAvailableForChallengeToggled(false))

        // A false must have been seen (the optimistic change) and the last value must be true (the
        // rollback).
        awaitState({ seen.toList() }) { it.contains(false) && it.last() }
        assertTrue(appData.isAvailableForSlowChessChallenge)
    }
}
