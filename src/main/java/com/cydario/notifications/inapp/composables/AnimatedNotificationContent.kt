/*
 * Wraps a notification in a swipe-to-dismiss container whose swipe reports the notification to
 * onDismiss. The body is drawn by NotificationContent with onAction.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.cydario.notifications.inapp.InAppNotification

class AnimatedNotificationContent(
    private val onDismiss: (InAppNotification) -> Unit,
    private val onAction: (InAppNotification) -> Unit,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(notification: InAppNotification) {
        // The callback object is rebuilt only when onDismiss or the notification changes.
        val confirmValueChange = remember(onDismiss, notification) {
            NotificationDismissCallback(notification, onDismiss)
        }
        // Keying on the notification gives each new notification a fresh swipe state, so the
        // previous one's offset does not carry over.
        val dismissState = key(onDismiss, notification) {
            rememberSwipeToDismissBoxState(
                confirmValueChange = confirmValueChange,
            )
        }
        // The background is empty, so nothing is drawn behind the card while it is swiped.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {},
            content = {
                NotificationContent(notification, onAction)
            },
        )
    }
}
