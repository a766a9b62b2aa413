/*
 * Shows one pending challenge as a card with the challenger's details beside decline and accept
 * buttons, and fades it in and out as the challenge changes. ChallengeContent animates on the
 * nullable challenge and draws nothing for null. ChallengeCard picks the button width and spacing
 * from the window's device type and orientation, then gives the leftover width to ChallengeDetails
 * and a fixed width to ActionButtons. The caller's item-taking handlers become no-argument
 * callbacks, so the buttons never handle the item themselves.
 */
package com.cydario.live.challenge.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.bots.presentation.withPadding
import com.cydario.live.challenge.ChallengeItem
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.StyledText
import com.cydario.utils_ui.compose.component.StyledTextType
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.adaptiveLayout
import com.cydario.utils_ui.compose.adaptiveWidth
import com.cydario.utils_ui.compose.theme.BorderColors
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.theme.ThemeCorners
import com.cydario.utils_ui.compose.theme.ThemeSize
import com.cydario.utils_ui.compose.theme.Typography
import com.cydario.utils_ui.compose.theme.applyShape
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration as rememberWindowInfo

@Composable
fun ChallengeContent(
    challenge: ChallengeItem?,
    onAccept: (ChallengeItem) -> Unit,
    onDecline: (ChallengeItem) -> Unit
) {
    // Each new challenge value fades in while the previous content fades out; a null target gives
    // empty content, so the card fades away rather than vanishing at once.
    AnimatedContent(
        targetState = challenge,
        modifier = Modifier.fillMaxWidth().padding(bottom = ThemeSize.sizeLarge),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.TopCenter
    ) {
        if (it != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .adaptiveWidth()
                    .padding(top = ThemeSize.size16)
                    .adaptiveLayout()
                    .padding(horizontal = ThemeSize.size16),
                contentAlignment = Alignment.TopCenter
            ) {
                // The lambdas capture the animated state `it`, not the outer parameter, so a card
                // that is fading out still reports the item it shows if tapped.
                ChallengeCard(
                    challenge = it,
                    onAccept = { onAccept(it) },
                    onDecline = { onDecline(it) },
                )
            }
        }
    }
}

@Composable
private fun ChallengeCard(
    challenge: ChallengeItem,
    modifier: Modifier = Modifier,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    // The window configuration is the only input to the sizing chosen below; any other device type
    // or landscape takes the wider branch.
    val windowInfo = rememberWindowInfo()
    val buttonsWidth: Dp
    val buttonSpacing: Dp
    val rowSpacing: Dp
    // Phones in portrait get narrower buttons and tighter spacing
    if (windowInfo.deviceType == DeviceType.PHONE && windowInfo.orientation == WindowOrientation.PORTRAIT) {
        buttonsWidth = 144.dp
        buttonSpacing = ThemeSize.size16
        rowSpacing = ThemeSize.sizeSmall
    } else {
        // With 220.dp and two equally weighted buttons, each button gets half of what remains
        // after one buttonSpacing gap.
        buttonsWidth = 220.dp
        buttonSpacing = ThemeSize.sizeLarge
        rowSpacing = ThemeSize.size16
    }
    val shape = RoundedCornerShape(ThemeCorners.radius)
    // Background and border use the same shape and come before the inner padding, so the padding
    // sits inside the border.
    Row(
        modifier = Modifier
            .withPadding(0f, 1, 1f)
            .background(ThemeColors.cardBackground, shape)
            .border(1.dp, BorderColors.card, shape)
            .applyShape(shape)
            .padding(ThemeSize.size16),
        horizontalArrangement = Arrangement.spacedBy(rowSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the details whatever width is left after the fixed-width buttons and the
        // row spacing, so long names shrink this side, not the buttons.
        ChallengeDetails(challenge, Modifier.weight(1f))
        // The card's own modifier parameter is extended with the width and applied here, so
        // anything a caller passes affects the button row, not the card.
        ActionButtons(modifier.width(buttonsWidth), buttonSpacing, onAccept, onDecline)
    }
}

@Composable
private fun ChallengeDetails(
    challenge: ChallengeItem,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeSize.sizeSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar, username, chessTitle and rating resolve against playerInfo; the time control is
        // read from the challenge itself.
        with (challenge.playerInfo) {
            UserAvatar(avatar = avatar, size = AvatarSize.Small)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ThemeSize.sizeTiny)
            ) {
                // baseTimeMin is both the plural quantity and the format argument, so the resource
                // picks the singular or plural form from the same number it shows.
                StyledText(
                    text = pluralStringResource(R.plurals.x_min, challenge.baseTimeMin, challenge.baseTimeMin),
                    type = StyledTextType.S
                )
                UsernameLabel(
                    username = username,
                    label = chessTitle,
                    style = Typography.label,
                    myUsernameColor = TextColors.primary
                )
                // The rating is shown in parentheses under the username, e.g. 1500 renders as
                // "(1500)".
                ThemedText(
                    text = "($rating)",
                    color = TextColors.secondary,
                    style = Typography.caption
                )
            }
        }
    }
}

@Composable
private fun ActionButtons(
    modifier: Modifier,
    padding: Dp,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    // Both buttons have weight 1f, so they split the given width evenly after the gap.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(padding),
    ) {
        // Decline is on the left with the secondary style, and accept is on the right with the
        // primary style.
        TextButton(modifier = Modifier.weight(1f), icon = R.drawable.ic_mark_bold_cross, style = ButtonStyle.SECONDARY, onClick = onDecline)
        TextButton(modifier = Modifier.weight(1f), icon = R.drawable.ic_mark_bold_check, style = ButtonStyle.PRIMARY, onClick = onAccept)
    }
}
