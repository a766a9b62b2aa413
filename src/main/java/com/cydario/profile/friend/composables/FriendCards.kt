/*
 * Draws one friend's summary card: avatar, username with its label, and a row of three rating
 * badges, each an icon above a number. FriendCard reads the player info from FriendData and passes
 * the three ratings, each with its own icon, to the private RatingBadge helper. The whole card is
 * one click target that calls onClick.
 */
package com.cydario.profile.friend.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.profile.FriendData
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.cardCornerRadius
import com.cydario.utils_ui.compose.theme.cardHorizontalPadding
import com.cydario.utils_ui.compose.theme.cardVerticalPadding
import com.cydario.utils_ui.compose.theme.ratingIconSize
import com.cydario.utils_ui.compose.theme.ratingSpacing
import com.cydario.utils_ui.compose.theme.ratingValue
import com.cydario.utils_ui.compose.theme.surfaceBackground
import com.cydario.utils_ui.compose.theme.surfaceRipple
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary

/**
 * Stacks the icon above the number and centers both. The icon's contentDescription is null, so
 * only the number is announced. The number is printed with toString as it is, so 1500 shows as
 * "1500" and -5 as "-5".
 */
@Composable
private fun RatingBadge(
    rating: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(ratingIconSize)
        )

        ThemedText(
            text = rating.toString(),
            color = Color.textSecondary,
            style = TextStyle.ratingValue
        )
    }
}

@Composable
fun FriendCard(
    friendData: FriendData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val playerInfo = friendData.playerInfo

    // The modifier order matters. heightIn and widthIn set minimums of 160dp by 272dp, and
    // fillMaxWidth then stretches to the parent's width. clip comes before clickable and
    // background, so both the ripple and the fill keep the rounded corners. padding comes last, so
    // the padded edge is still clickable and colored.
    Column(
        modifier = modifier
            .heightIn(min = 160.dp)
            .widthIn(min = 272.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cardCornerRadius))
            .clickable(
                interactionSource = null,
                indication = remember { rippleIndication(color = Color.surfaceRipple) },
                onClick = onClick
            )
            .background(Color.surfaceBackground)
            .padding(horizontal = cardHorizontalPadding, vertical = cardVerticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UserAvatar(
            avatar = playerInfo.avatar,
            size = AvatarSize.Small
        )

        // In a Column, weight(1f) gives the label whatever height is left once the avatar and
        // rating row are measured. This pushes the ratings toward the bottom of the card.
        UsernameLabel(
            username = playerInfo.username,
            modifier = Modifier.weight(1f),
            label = playerInfo.chessTitle,
            myUsernameColor = Color.textPrimary
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(ratingSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badges are fixed in this order: live rating with the fast icon, slow rating,
            // then puzzle rating.
            RatingBadge(rating = friendData.liveRating, iconRes = R.drawable.ic_profile_fast_chess)
            RatingBadge(rating = friendData.slowRating, iconRes = R.drawable.ic_profile_slow_chess)
            RatingBadge(rating = friendData.puzzleRating, iconRes = R.drawable.ic_profile_puzzle)
        }
    }
}
