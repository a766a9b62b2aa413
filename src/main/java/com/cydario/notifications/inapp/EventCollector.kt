/*
 * Routes store events to the manager: ShowNotification makes a notification visible, and
 * HideNotification clears it only when it is the one showing.
 */
package com.cydario.notifications.inapp

import com.cydario.notifications.inapp.InAppNotificationManager.InAppEvent

internal class EventCollector(private val manager: InAppNotificationManager) {
    suspend operator fun invoke(event: InAppEvent) {
        when (event) {
            is InAppEvent.ShowNotification -> manager.showNotification(event.notification)
            is InAppEvent.HideNotification -> manager.hideNotification(event.notification)
        }
    }
}
