/*
 * Holds the selected coach as a StateFlow seeded from the index saved in AppData, and pushes
 * changes to the server on the injected scope. setPieceType updates the local value and AppData at
 * once, then sends the request. If the request fails, it restores the previous coach only when no
 * later selection has been made, which it tracks with an atomic counter. Mute and sound callbacks
 * trigger a settings refresh, and saveSettings uploads the slow chess challenge flag.
 */
package com.cydario.settings

import com.cydario.logging.Log2
import com.cydario.statics.AppData
import com.cydario.utils.coach.PieceType
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.rethrowIfCancellation
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsService @Inject constructor(
    internal val settingsApi: SettingsApi,
    internal val appData: AppData,
    private val scope: CoroutineScope,
) : AppStateListener, PieceTypeState {

    internal val coachState = MutableStateFlow(PieceType.PieceTypeFactory.fromId(appData.selectedCoachIndex))
    private val coachFlow = coachState.asStateFlow()
    /**
     * Bumped on each accepted selection, and a failed request compares its captured value with the
     * current one. For example, selecting B (version 1) and then C (version 2) means a late
     * failure for B leaves C in place.
     */
    private val coachSelectionVersion = AtomicInteger()

    override fun getPieceTypeFlow(): Flow<PieceType> = coachFlow

    override fun getPieceType(): PieceType = coachState.value

    override fun setPieceType(pieceType: PieceType) {
        val oldPieceType = coachState.value
        // Reselecting the current coach returns early, so it sends no request and leaves the
        // version unchanged.
        if (pieceType == oldPieceType) return

        appData.selectedCoachIndex = pieceType.ordinal
        coachState.update { pieceType }
        val version = coachSelectionVersion.incrementAndGet()
        scope.launch {
            try {
                settingsApi.updateSettings(SelectCoachRequestItem(pieceType.ordinal))
            } catch (e: Exception) {
                // Cancellation is rethrown, so a cancelled scope neither rolls back nor logs an
                // error.
                e.rethrowIfCancellation()
                // Roll back to the previously selected coach unless a newer selection was made
                if (coachSelectionVersion.get() == version) applyCoach(oldPieceType)
                Log2.errorWithThrowable(TAG, e, "Error when selecting coach")
            }
        }
    }

    override fun onMuteChanged(isMuted: Boolean) {
        scope.launch {
            refreshSettings()
        }
    }

    override fun onSoundChanged(soundOn: Boolean) {
        if (soundOn) {
            scope.launch {
                refreshSettings()
            }
        }
    }

    private suspend fun refreshSettings() = RefreshSettingsCoroutine(this).refreshSettings()

    private fun applyCoach(pieceType: PieceType) {
        appData.selectedCoachIndex = pieceType.ordinal
        coachState.update { pieceType }
    }

    suspend fun saveSettings() {
        val availableForChallenge = appData.isAvailableForSlowChessChallenge
        val settingsItem = SettingsItem(
            isAvailableForSlowChessChallenge = availableForChallenge,
        )
        settingsApi.saveSettings(settingsItem)
    }

    private companion object {
        const val TAG = "SettingsService"
    }
}
