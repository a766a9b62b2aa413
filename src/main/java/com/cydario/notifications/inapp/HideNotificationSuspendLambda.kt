/*
 * Waits half a second, then sends ShowNextNotification to the manager's store so the next queued
 * notification can be shown.
 */
package com.cydario.notifications.inapp

import com.cydario.notifications.inapp.InAppNotificationManager.InAppAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HideNotificationSuspendLambda(
    private val manager: InAppNotificationManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait before promoting the next queued notification
        delay(500L)
        // The reducer shows nothing new if a notification is still current.
        manager.store.dispatchEvent(InAppAction.ShowNextNotification)
    }
}
