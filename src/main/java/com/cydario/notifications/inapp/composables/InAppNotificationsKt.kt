/*
 * Shows the current in-app notification as a card that cross-fades when the notification changes
 * and can be swiped away. Each shown state gets its own swipe-to-dismiss state, which reports a
 * swipe through onNotificationDismissed. SwipeDismissContent chooses the card by notification
 * subtype. ClickableContainer wraps that card in a rounded, elevated Surface that is clickable
 * only when it is given an action. A progress notification with a deep-link destination forwards
 * that destination to onClicked.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cydario.navigation.DeepLinkDestination
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.utils_ui.compose.horizontalScreenPadding
import androidx.compose.foundation.layout.systemBarsPadding as systemInsetsPadding
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Corners
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.Paddings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppNotificationHost(
    notification: InAppNotification?,
    onNotificationDismissed: (InAppNotification) -> Unit,
    onClicked: (DeepLinkDestination) -> Unit,
) {
    // The animation is keyed on the nullable notification, so setting it to null fades the old
    // card out while empty content fades in, and replacing it cross-fades the two cards.
    AnimatedContent(
        targetState = notification,
        modifier = Modifier.fillMaxWidth(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { inAppNotification: InAppNotification? ->
        // A swipe in either direction dismisses the shown notification
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = { value ->
                if (value != SwipeToDismissBoxValue.Settled && inAppNotification != null) {
                    // The lambda captures this content's own inAppNotification, so the callback
                    // receives the card that was swiped even if a newer one is already fading in.
                    // Returning true accepts every value change, so the box settles in its
                    // dismissed position.
                    onNotificationDismissed(inAppNotification)
                }
                true
            }
        )
        // The empty background means nothing is revealed behind the card while it is dragged.
        SwipeToDismissBox(state = dismissState, backgroundContent = {}) {
            SwipeDismissContent(inAppNotification, onClicked)
        }
    }
}

@Composable
private fun SwipeDismissContent(notification: InAppNotification?, onClicked: (DeepLinkDestination) -> Unit) {
    // Insets and horizontal screen padding are applied to the outer box, so they stay the same
    // whichever card is shown.
    val targetModifier = Modifier
        .fillMaxWidth()
        .systemInsetsPadding()
        .horizontalScreenPadding()
    Box(
        modifier = targetModifier,
        contentAlignment = Alignment.Center
    ) {
        // A null notification leaves the padded Box empty, which is what the fade-out animates
        // towards.
        when (notification) {
            is InAppNotification.Message2 -> {
                ClickableContainer(
                    onCLick = null
                ) {
                    NotificationCardComposable.RenderNotification(notification)
                }
            }
            is InAppNotification.ProgressNotification -> {
                // A click action exists only when deepLinkDestination is non-null; otherwise null
                // is passed and the container is not clickable.
                ClickableContainer(
                    onCLick = notification.deepLinkDestination?.let { destination -> { onClicked(destination) } },
                ) {
                    NotificationItem(notification)
                }
            }
            null -> {}
        }
    }
}

@Composable
private fun ClickableContainer(onCLick: (() -> Unit)?, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(Corners.card)
    // Padding comes first, so the min and max width limits apply to the card inside the 24
    // spacing. Clip comes before clickable, so the ripple stays within the rounded shape.
    Surface(
        modifier = Modifier
            .padding(Paddings.space24)
            .widthIn(LayoutDimensions.notificationMinWidth, LayoutDimensions.notificationMaxWidth)
            .fillMaxWidth()
            .clip(shape)
            .clickable(enabled = onCLick != null, onClick = { onCLick?.invoke() }),
        shape = shape,
        color = ColorScheme.notificationBackground,
        shadowElevation = 8.dp,
    ) {
        content()
    }
}
