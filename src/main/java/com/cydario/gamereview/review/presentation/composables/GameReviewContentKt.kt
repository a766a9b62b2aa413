/*
 * Draws one player's card for the game review: a rounded, bordered panel holding an optional
 * avatar-and-name header, an accuracy badge coloured by the player's side, and an optional winner
 * icon laid over the content. GameReviewPlayerPanel is the public entry point. It passes the
 * player to PlayerHeader and only the player's color to AccuracyIndicator. The header appears or
 * hides according to showArrows, while showWinner controls only the overlay icon.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.badgeCornerRadius
import com.cydario.utils_ui.compose.theme.bodyText
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardBorder
import com.cydario.utils_ui.compose.theme.cardCornerRadius
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.disabled
import com.cydario.utils_ui.compose.theme.highlight
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.label
import com.cydario.utils_ui.compose.theme.textSpacing
import com.cydario.utils_ui.compose.theme.title2
import com.cydario.utils_ui.compose.theme.toneB
import com.cydario.utils_ui.compose.theme.toneE
import com.cydario.utils_ui.compose.theme.withRoundedShape

/**
 * Badge with the accuracy score, coloured by the player's side. Each side gets its own
 * colour pair.
 */
@Composable
private fun AccuracyIndicator(
    accuracy: Int,
    color: Color2,
    modifier: Modifier = Modifier,
) {
    // Both colours are assigned exactly once in the exhaustive when below. A new Color2 value
    // would leave them unassigned and fail to compile.
    val backgroundColor: Color
    val contentColor: Color

    // WHITE pairs the muted disabled background with toneE text, and BLACK pairs the highlight
    // background with toneB text, so the two sides' badges can be told apart.
    when (color) {
        Color2.WHITE -> {
            backgroundColor = Color.disabled
            contentColor = Color.toneE
        }
        Color2.BLACK -> {
            backgroundColor = Color.highlight
            contentColor = Color.toneB
        }
    }

    // The background is applied before padding, so the coloured rounded shape also covers the
    // padded area. fillMaxWidth stretches the badge across whatever width the panel gives it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(badgeCornerRadius))
            .padding(horizontal = horizontalPadding, vertical = itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative with a null description, so accessibility services read only the
        // label and the value.
        Icon(
            painter = painterResource(id = R.drawable.ic_accuracy),
            contentDescription = null,
            size = 32.dp,
        )
        // Negative spacing pulls the label and the value closer together
        Column(verticalArrangement = Arrangement.spacedBy(-textSpacing)) {
            ThemedText(
                text = stringResource(id = R.string.accuracy),
                color = contentColor,
                style = caption,
            )
            // The value is shown as the bare integer with no unit or formatting, so 87 renders as
            // "87".
            ThemedText(
                text = accuracy.toString(),
                color = contentColor,
                style = title2,
            )
        }
    }
}

/**
 * modifier has no default, so every caller must pass one. It is applied before the background and
 * border, so size constraints from the caller also bound the visible card.
 */
@Composable
fun GameReviewPlayerPanel(
    player: GameReviewPlayer,
    accuracy: Int,
    showWinner: Boolean,
    modifier: Modifier,
    showArrows: Boolean
) {
    val shape = RoundedCornerShape(cardCornerRadius)
    // The background and the border get the same shape instance, so the fill and the outline
    // corners match.
    Box(
        modifier = modifier
            .background(Color.cardBackground, shape)
            .border(1.dp, Color.cardBorder, shape)
            .withRoundedShape(shape)
    ) {
        // The padding sits inside the full-width column, so the header and badge are inset by
        // contentSpacing from the card edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentSpacing)
        ) {
            // The header animates in and out whenever showArrows changes, so the accuracy badge
            // slides up or down instead of jumping.
            AnimatedVisibility(visible = showArrows) {
                // The bottom padding belongs to the animated content, so the gap under the header
                // disappears together with it.
                PlayerHeader(
                    player = player,
                    modifier = Modifier.padding(bottom = contentSpacing)
                )
            }
            // No modifier is passed, so the badge uses its default and fills the column width.
            AccuracyIndicator(
                accuracy = accuracy,
                color = player.color
            )
        }
        // Winner badge laid over the panel content
        if (showWinner) {
            // With only horizontal padding, the icon sits at the Box's default top-start corner,
            // inset from the side but flush with the top edge.
            Box(modifier = Modifier.padding(horizontal = contentSpacing)) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_win),
                    contentDescription = stringResource(id = R.string.winner),
                    size = 32.dp,
                )
            }
        }
    }
}

@Composable
private fun PlayerHeader(player: GameReviewPlayer, modifier: Modifier) {
    // The avatar is stacked above the username with contentSpacing between them. The caller's
    // modifier supplies any outer spacing.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(contentSpacing)
    ) {
        UserAvatar(
            avatar = player.avatar,
            size = AvatarSize.Small,
        )
        ThemedText(text = player.username, style = label, color = Color.bodyText)
    }
}
