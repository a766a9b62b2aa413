/*
 * After a 500 ms pause, dispatches NotificationDismissed for a notification into the manager's
 * store; the manager collects UI-sent notifications through it.
 */
package com.cydario.notifications.inapp

import com.cydario.notifications.inapp.InAppNotificationManager.InAppAction
import kotlinx.coroutines.delay

internal class DelayedDispatchCollector(private val manager: InAppNotificationManager) {
    suspend operator fun invoke(notification: InAppNotification) {
        delay(500)
        manager.store.dispatchEvent(InAppAction.NotificationDismissed(notification))
    }
}
