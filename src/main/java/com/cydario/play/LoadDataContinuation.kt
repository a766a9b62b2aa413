/*
 * Updates the user's last-online time, fetches the current user, their ratings and star-wheel
 * availability, then dispatches one OnDataLoaded event; a failure in any call dispatches Error
 * instead and logs it.
 */
package com.cydario.play

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

internal suspend fun PlayViewModel.loadData() {
    try {
        userService.updateLastOnlineTime()
        val userItem = userService.getCurrentUser()
        val userRatings = userService.getUserRatings(appData.username)
        val starWheelAvailable = starWheelService.starWheelAvailable()
        store.dispatchEvent(
            PlayViewModel.Event.OnDataLoaded(
                userItem = userItem,
                userRatings = userRatings,
                starWheelAvailable = starWheelAvailable,
            )
        )
    } catch (e: Throwable) {
        e.rethrowIfCancellation()
        // The reducer answers Error by clearing isLoading, so a later OnResume can start another
        // load.
        store.dispatchEvent(PlayViewModel.Event.Error(e))
        Log2.errorWithThrowable("PlayViewModel", e, "Error while loading data")
    }
}
