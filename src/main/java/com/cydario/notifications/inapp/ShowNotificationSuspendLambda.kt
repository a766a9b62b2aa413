/*
 * Holds a shown notification for five seconds, then asks the manager's store to dismiss that same
 * notification.
 */
package com.cydario.notifications.inapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ShowNotificationSuspendLambda(
    private val manager: InAppNotificationManager,
    private val notification: InAppNotification,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dismiss the shown notification after its display time
        delay(5000L)
        // If that notification is no longer current, the reducer ignores this dismissal.
        manager.store.dispatchEvent(InAppNotificationManager.InAppAction.DismissNotification(notification))
    }
}
