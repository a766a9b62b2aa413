/*
 * Fetches settings through the service's API, applies them to app data, then publishes the
 * selected coach's piece type to coachState; any failure is logged instead of thrown.
 */
package com.cydario.settings

import com.cydario.logging.Log2
import com.cydario.utils.coach.PieceType
import com.cydario.utils.rethrowIfCancellation

internal class RefreshSettingsCoroutine(private val service: SettingsService) {

    suspend fun refreshSettings() {
        try {
            val settings = service.settingsApi.getSettings()
            service.appData.applySettingsItem(settings)
            // A null selectedCoach leaves coachState as it was.
            settings.selectedCoach?.let {
                service.coachState.value = PieceType.PieceTypeFactory.fromId(it.id)
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("SettingsService", e, "Error when getting settings")
        }
    }
}
