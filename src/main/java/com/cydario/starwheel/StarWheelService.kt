/*
 * Decides whether a star wheel spin is available by asking the server how long until the next
 * spin. The answer is cached in storage, and a reminder is scheduled while a wait remains.
 * onWheelSpun cancels the notification and refreshes the same values after a spin.
 */
package com.cydario.starwheel

import com.cydario.api.model.StarWheelSpinItem
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.PlaybackTimer
import com.cydario.utils.rethrowIfCancellation

class StarWheelService(
    private val api: StarWheelApi,
    private val starWheelStorage: PlaybackTimer,
    private val starWheelNotificationManager: StarWheelManager,
) {

    suspend fun starWheelAvailable(): Boolean {
        // If neither storage nor the manager reports a spin, the function returns false without
        // any network call.
        return if (starWheelStorage.isStarWheelAvailable || starWheelNotificationManager.isSpinAvailable()) {
            try {
                val timeUntilSpin = api.timeUntilWheelSpin()
                Log2.debug(TAG, "Time until spin: $timeUntilSpin")
                // Only zero counts as available; for example, 3600 stores false and schedules a
                // reminder with 3600.
                val isAvailable = timeUntilSpin == 0
                starWheelStorage.isStarWheelAvailable = isAvailable
                if (!isAvailable) {
                    starWheelNotificationManager.scheduleReminder(timeUntilSpin.toLong())
                }
                isAvailable
            } catch (e: Exception) {
                Log2.error(TAG, "Failed to get time until spin")
                // Cancellation is rethrown so it still propagates; any other failure yields false.
                e.rethrowIfCancellation()
                false
            }
        } else {
            false
        }
    }

    suspend fun spinWheel(): StarWheelSpinItem = api.spinWheel()

    suspend fun onWheelSpun() {
        try {
            starWheelNotificationManager.cancelNotification()
            val timeUntilSpin = api.timeUntilWheelSpin()
            Log2.debug(TAG, "Time until spin: $timeUntilSpin")
            val isAvailable = timeUntilSpin == 0
            starWheelStorage.isStarWheelAvailable = isAvailable
            if (!isAvailable) {
                starWheelNotificationManager.scheduleReminder(timeUntilSpin.toLong())
            }
        } catch (e: Exception) {
            Log2.error(TAG, "Failed to get time until spin")
            e.rethrowIfCancellation()
        }
    }

    private companion object {
        const val TAG = "StarWheelService"
    }
}
