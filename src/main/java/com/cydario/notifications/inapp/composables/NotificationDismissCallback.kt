/*
 * Adapts a one-argument dismiss callback into the swipe box's confirmValueChange check by binding
 * the notification.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.material3.SwipeToDismissBoxValue
import com.cydario.notifications.inapp.InAppNotification

/* synthetic */ class NotificationDismissCallback(
    private val notification: InAppNotification,
    private val callback: (InAppNotification) -> Unit,
) : Function1<SwipeToDismissBoxValue, Boolean> {
    /**
     * Reports the bound notification for any target value it receives and always returns true, so
     * every swipe change is accepted.
     */
    override fun invoke(it: SwipeToDismissBoxValue): Boolean {
        callback(notification)
        return true
    }
}
