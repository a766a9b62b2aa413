/*
 * Settings payload with an optional slow-chess availability flag, stored under the JSON key
 * isAvailableSlowChess, and an optional nested coach entry.
 */
package com.cydario.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsItem(
    @Json(name = IS_AVAILABLE_SLOW_PLAY) val isAvailableForSlowChessChallenge: Boolean? = null,
    val selectedCoach: SelectedCoachItem? = null,
) {
    private companion object {
        const val IS_AVAILABLE_SLOW_PLAY = "isAvailableSlowChess"
    }
}
