/*
 * Draws one friend as a fixed-width card with avatar, name with title label and a secondary
 * button, inside a Box so an online badge can overlap the card's top-end corner. Tapping the card
 * calls onClick and the button calls onRemove. Both callbacks come from the caller, so the card
 * keeps no state of its own.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.profile.FriendData
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.component.rippleIndication as appRipple
import com.cydario.utils_ui.compose.component.badgeColorFor
import com.cydario.utils_ui.compose.theme.backgroundPrimary
import com.cydario.utils_ui.compose.theme.cardHorizontalPadding
import com.cydario.utils_ui.compose.theme.cardShadow
import com.cydario.utils_ui.compose.theme.cardVerticalPadding
import com.cydario.utils_ui.compose.theme.cornerRadius
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.username

@Composable
fun FriendItem(
    friend: FriendData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // One shape is shared by the shadow, background and clip, so all three follow the same rounded
    // corners.
    val shape = RoundedCornerShape(cornerRadius)

    Box(modifier = modifier) {
        // Modifier order matters here. Shadow and background come before clip and clickable, so
        // the ripple is clipped to the rounded card. Padding comes after width, so it sits inside
        // the 120 dp rather than adding to it.
        Column(
            modifier = Modifier
                .cardShadow(shape)
                .background(Color.backgroundPrimary, shape)
                .clip(shape)
                .clickable(
                    interactionSource = null,
                    indication = appRipple(),
                    onClick = onClick,
                )
                .width(120.dp)
                .padding(horizontal = cardHorizontalPadding, vertical = cardVerticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            UserAvatar(
                avatar = friend.playerInfo.avatar,
                size = AvatarSize.LargeAvatarSize,
            )

            // Using the card's vertical padding as the gap keeps the space between avatar, name
            // and button equal to the space at the card edges.
            Spacer(modifier = Modifier.height(cardVerticalPadding))

            UsernameLabel(
                username = friend.playerInfo.username,
                label = friend.playerInfo.chessTitle,
                style = TextStyle.username,
                myUsernameColor = Color.primaryText,
            )

            Spacer(modifier = Modifier.height(cardVerticalPadding))

            // Fills the card's inner width. Taps on the button go to onRemove rather than to the
            // card's onClick.
            Button(
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.SECONDARY,
                onClick = onRemove,
            ) {
            }
        }

        // Badge is drawn over the card's top-end corner only when the friend has one
        val badgeColor = badgeColorFor(friend.playerInfo.onlineIndicator)
        if (badgeColor != null) {
            // Shifting right and up by the horizontal padding pushes the badge past the card
            // corner. Box does not clip its children, so the part outside the card stays visible.
            NumberBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = cardHorizontalPadding, y = -cardHorizontalPadding),
                color = badgeColor,
            )
        }
    }
}
