/*
 * Renders one pending friend request as a 120 dp wide card. The card shows the avatar, the
 * username with chess title, and equal-width decline and accept buttons, all stacked in a Box
 * under an optional loading overlay and online badge. request.isLoading drives two layers at once:
 * it disables both buttons and draws a translucent overlay with a spinner. While it is true,
 * neither button can fire again.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.component.badgeColorFor
import com.cydario.utils_ui.compose.theme.Corners
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.TextStyles
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardShadow
import com.cydario.utils_ui.compose.theme.loadingOverlay
import com.cydario.utils_ui.compose.theme.textPrimary

@Composable
fun FriendRequestCard(
    request: FriendRequest,
    modifier: Modifier = Modifier,
    onDecline: () -> Unit,
    onAccept: () -> Unit,
    onClick: () -> Unit,
) {
    Box(modifier = modifier) {
        // One shape feeds the shadow, background, clip and overlay, so all of them follow the same
        // rounded corners.
        val shape = RoundedCornerShape(Corners.card)
        // Order matters here. clip comes before clickable so the press indication stays inside the
        // rounded corners, and width comes before padding so the 120 dp includes the padding.
        Column(
            modifier = Modifier
                .cardShadow(shape)
                .background(Color.cardBackground, shape)
                .clip(shape)
                .clickable(onClick = onClick)
                .width(120.dp)
                .padding(horizontal = Paddings.cardHorizontal, vertical = Paddings.cardVertical),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge below reads its online indicator from this same playerInfo.
            val info = request.friend.playerInfo
            UserAvatar(avatar = info.avatar, size = AvatarSize.LargeAvatarSize)

            Spacer(Modifier.height(Paddings.cardVertical))

            UsernameLabel(
                username = info.username,
                label = info.chessTitle,
                style = TextStyles.username,
                myUsernameColor = Color.textPrimary,
            )

            Spacer(Modifier.height(Paddings.cardVertical))

            // Both buttons take weight 1, so they split the width left after the gap equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.cardVertical),
                verticalAlignment = Alignment.Top,
            ) {
                // Zero content padding lets the icon be centred in the button's whole area rather
                // than in a padded inner region.
                Button(
                    modifier = Modifier.weight(1.0f),
                    style = ButtonStyle.SECONDARY_ON_LIGHT,
                    size = ButtonSize.Regular,
                    enabled = !request.isLoading,
                    contentPadding = PaddingValues(0.dp),
                    onClick = onDecline,
                ) {
                    // this is the Button's content receiver. CloseButtonContent(0) casts it to
                    // BoxScope, so this call needs that receiver to be one.
                    CloseButtonContent(0)(this)
                }

                Button(
                    modifier = Modifier.weight(1.0f),
                    style = ButtonStyle.PRIMARY,
                    size = ButtonSize.Regular,
                    enabled = !request.isLoading,
                    contentPadding = PaddingValues(0.dp),
                    onClick = onAccept,
                ) {
                    // CheckButtonContent(0) has the same precondition as the decline button.
                    CheckButtonContent(0)(this)
                }
            }
        }

        // Declared after the Column, so it draws over it. matchParentSize takes the Box's size
        // without changing it, so the overlay covers exactly the card. The shared clip keeps the
        // 70% alpha tint inside the rounded corners.
        if (request.isLoading) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(shape)
                    .background(Color.loadingOverlay.copy(alpha = 0.7f)),
            ) {
                LoadingAnimation(modifier = Modifier.align(Alignment.Center))
            }
        }

        // The badge is declared last so it sits above the processing overlay too. The offset
        // pushes it right and up by the card's horizontal padding, past the top-end corner. No
        // badge is drawn when badgeColorFor returns null.
        badgeColorFor(request.friend.playerInfo.onlineIndicator)?.let { color ->
            NumberBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(Paddings.cardHorizontal, -Paddings.cardHorizontal),
                color = color,
            )
        }
    }
}
