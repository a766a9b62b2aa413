/*
 * Draws a Message2 notification as a full-width box with default padding that shows only its title
 * in bold body text.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.bodyBold

object NotificationCardComposable {
    @Composable
    fun RenderNotification(notification: InAppNotification.Message2) {
        // fillMaxWidth comes before padding, so the padding sits inside the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingDefault),
        ) {
            ThemedText(
                text = notification.title,
                style = bodyBold,
            )
        }
    }
}
