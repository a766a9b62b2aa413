/*
 * Draws a clickable author card: a round avatar with an optional chess-title badge over its bottom
 * edge, then the username. The card is clipped and filled in one rounded shape, so the ripple and
 * the background share the same outline. Padding comes after clickable in the chain, so the padded
 * margin also responds to taps.
 */
package com.cydario.video.presentation.browse.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils_ui.compose.AvatarImage
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.captionBold
import com.cydario.utils_ui.compose.theme.toneA
import com.cydario.video.model.AuthorDisplayItem

private val avatarSize = 96.dp

@Composable
fun AuthorCard(item: AuthorDisplayItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One shape object feeds both clip and background, so the fill and the ripple bounds cannot
    // drift apart.
    val shape = RoundedCornerShape(Paddings.space1)
    Column(
        modifier = modifier
            .clip(shape)
            .background(ColorScheme.cardBackground, shape)
            .clickable(
                interactionSource = null,
                indication = rippleIndication(),
                onClick = onClick,
            )
            .padding(AppTheme.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.paddingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The chess title badge sits at the bottom of the avatar
        Box(contentAlignment = Alignment.BottomCenter) {
            // A corner radius of half the size makes a circle: a 96 dp avatar gets a 48 dp radius.
            AvatarImage(
                null,
                avatar = AvatarSource.Url(item.avatarUrl),
                size = avatarSize,
                cornerRadius = avatarSize / 2,
            )
            // A null or empty title shows no badge. The offset shifts the badge down by
            // paddingSmall without changing the layout size, so it overlaps the avatar's edge and
            // the spacing below without pushing the username down.
            item.chessTitle?.takeIf { it.isNotEmpty() }?.let { title ->
                ThemedText(
                    text = title,
                    style = TextStyle.captionBold,
                    color = Color.toneA,
                    maxLines = 1,
                    modifier = Modifier
                        .offset(y = AppTheme.paddingSmall)
                        .background(
                            color = colorResource(id = R.color.backgroundChessTitle),
                            shape = RoundedCornerShape(Paddings.space2),
                        )
                        .padding(
                            horizontal = AppTheme.paddingHorizontalSmall,
                        )
                )
            }
        }
        // With softWrap off and one line at most, a long username stays on a single line instead
        // of growing the card.
        ThemedText(
            text = item.username,
            style = TextStyle.bodySmall,
            color = Color.toneA,
            softWrap = false,
            maxLines = 1,
        )
    }
}
