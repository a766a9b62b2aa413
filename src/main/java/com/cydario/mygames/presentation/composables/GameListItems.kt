/*
 * Renders one finished game as a clickable card row in the game history list. The row holds the
 * opponent's avatar, a middle column, and an optional compact review button. The middle column
 * shows the opponent's color, name and rating above a result badge and a finish-time label.
 * GameListItem is the public entry and passes the item to GameRow, which composes PlayerColorIcon,
 * GameResultBadge and GameDateLabel. Each of these reads its fields from the same GameHistoryItem,
 * and no state is held here, so every visual is derived from the item on each composition.
 */
package com.cydario.mygames.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvolio.entities.PieceColor
import com.cydario.R
import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameResult
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.AppButton
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.defaultRipple
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardBorder
import com.cydario.utils_ui.compose.theme.iconTint
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary

/**
 * Card for one history entry; the caller's modifier is applied first, so any size or spacing it
 * sets comes before the card's own background, border and padding.
 */
@Composable
fun GameListItem(
    game: GameHistoryItem,
    modifier: Modifier,
    onClick: () -> Unit,
    showReviewButton: Boolean,
    onReviewClick: () -> Unit,
) {
    // One shape is shared by the background, the border and the clip, so all three have the same
    // rounded corners.
    val shape = RoundedCornerShape(Paddings.cardCornerRadius)
    // Modifier order matters: clip comes before clickable, so the ripple stays inside the rounded
    // corners. Clickable comes before padding, so the padded area is part of the touch target too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.cardBackground, shape)
            .cardBorder(shape)
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = defaultRipple(),
                onClick = onClick,
            )
            .padding(
                horizontal = AppTheme.cardPaddingHorizontal,
                vertical = AppTheme.cardPaddingVertical,
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar uses a custom 44dp size but borrows the border width and indicator size from
        // the Medium preset.
        UserAvatar(
            avatarUrl = game.opponent.avatarUrl,
            size = AvatarSize.Custom(
                44.dp,
                AvatarSize.Medium.borderWidth,
                AvatarSize.Medium.indicatorSize,
            ),
        )

        // weight(1f) gives the middle column whatever width is left after the avatar and the
        // optional button, so long text is squeezed there rather than pushing the button off the
        // card.
        GameRow(game = game, modifier = Modifier.weight(1f))

        // When showReviewButton is false, no button is laid out and the weighted column takes its
        // width.
        if (showReviewButton) {
            // The button has a fixed 74dp width and fillWidth = false, so it stays the same size
            // whatever the text column needs.
            AppButton(
                modifier = Modifier.width(74.dp),
                iconRes = R.drawable.ic_game_review,
                fillWidth = false,
                style = ButtonStyle.SECONDARY_ON_LIGHT,
                size = ButtonSize.Compact,
                onClick = onReviewClick,
            )
        }
    }
}

/**
 * Both the icon and its description are picked from the opponent's color. The when must cover
 * every PieceColor value, so adding a constant means updating both branches.
 */
@Composable
private fun PlayerColorIcon(game: GameHistoryItem) {
    Icon(
        painter = painterResource(
            when (game.opponent.color) {
                PieceColor.WHITE -> R.drawable.ic_white_tile
                PieceColor.BLACK -> R.drawable.ic_black_tile
            },
        ),
        contentDescription = stringResource(
            when (game.opponent.color) {
                PieceColor.WHITE -> R.string.as_white
                PieceColor.BLACK -> R.string.as_black
            },
        ),
        iconSize = Spacing.small,
    )
}

/**
 * Shows a calendar icon followed by game.finishedAgo.get() on a single line.
 */
@Composable
private fun GameDateLabel(game: GameHistoryItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.space6),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The calendar icon is decorative and has a null content description; the text next to it
        // carries the information.
        Icon(
            painter = painterResource(R.drawable.ic_time_calendar),
            contentDescription = null,
            contentColor = Color.iconTint,
            iconSize = Spacing.small,
        )

        // maxLines = 1 with ellipsis keeps the label to one line even when the text is longer than
        // the space left beside the badge.
        ThemedText(
            text = game.finishedAgo.get(),
            typography = TextStyle.caption,
            color = Color.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Pill-shaped badge showing a category icon and the result word.
 */
@Composable
private fun GameResultBadge(game: GameHistoryItem, modifier: Modifier = Modifier) {
    // Only WIN gets greenColor1; LOSS and DRAW both fall to green5, so the background alone does
    // not tell a loss from a draw.
    Row(
        modifier = modifier
            .background(
                color = if (game.result == FinishedGameResult.WIN) {
                    Palette.greenColor1
                } else {
                    Palette.green5
                },
                shape = RoundedCornerShape(Paddings.badgeCornerRadius),
            )
            .padding(
                start = 6.dp,
                top = AppTheme.space6,
                end = AppTheme.space8,
                bottom = AppTheme.space6,
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is chosen by category: ROBOT, PERSONALITY and ANIMAL all share ic_bots.
        Icon(
            painter = painterResource(
                when (game.category) {
                    FinishedGameCategory.ROBOT -> R.drawable.ic_bots
                    FinishedGameCategory.PERSONALITY -> R.drawable.ic_bots
                    FinishedGameCategory.ANIMAL -> R.drawable.ic_bots
                    // LIVE_CHESS is split by time control: 15 minutes shows the hourglass and 10
                    // shows the flag. Any other value, for example 3 or 5, falls to the blitz
                    // icon.
                    FinishedGameCategory.LIVE_CHESS -> when (game.timeControlMinutes) {
                        15 -> R.drawable.ic_speed_hourglass
                        10 -> R.drawable.ic_flag
                        else -> R.drawable.ic_speed_blitz
                    }

                    FinishedGameCategory.SLOW_CHESS -> R.drawable.ic_speed_snail
                    FinishedGameCategory.OTHER -> R.drawable.ic_nav_play
                },
            ),
            contentDescription = stringResource(
                when (game.category) {
                    // The description follows the same category mapping as the icon, except that
                    // LIVE_CHESS always uses fast_chess whatever its time control.
                    FinishedGameCategory.ROBOT -> R.string.bots
                    FinishedGameCategory.PERSONALITY -> R.string.bots
                    FinishedGameCategory.ANIMAL -> R.string.bots
                    FinishedGameCategory.LIVE_CHESS -> R.string.fast_chess
                    FinishedGameCategory.SLOW_CHESS -> R.string.slow_chess
                    FinishedGameCategory.OTHER -> R.string.play
                },
            ),
            contentColor = Color.iconTint,
            iconSize = 12.dp,
        )

        // The result word covers each of the three FinishedGameResult values, so a new result
        // value needs a string here too.
        ThemedText(
            text = stringResource(
                when (game.result) {
                    FinishedGameResult.WIN -> R.string.won_capitalized
                    FinishedGameResult.LOSS -> R.string.lost_capitalized
                    FinishedGameResult.DRAW -> R.string.draw_capitalized
                },
            ),
            typography = TextStyle.caption,
            color = Color.textSecondary,
        )
    }
}

/** Opponent line (color, name, rating) above the result badge and date. */
@Composable
private fun GameRow(game: GameHistoryItem, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
    ) {
        // First line: color icon, name and rating.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayerColorIcon(game = game)

            // weight(1f, fill = false) lets the name shrink when space runs out, but it does not
            // stretch. This keeps the rating right after the name instead of pushing it to the end
            // of the row.
            UsernameLabel(
                game.opponent.username,
                Modifier.weight(1f, fill = false),
                game.opponent.nationality,
                TextStyle.caption,
                Color.textPrimary,
            )

            // The rating is wrapped in parentheses, for example a rating of 1200 renders as
            // "(1200)".
            ThemedText(
                text = "(${game.opponent.rating})",
                typography = TextStyle.caption,
                color = Color.textSecondary,
            )
        }

        // Second line: the result badge first, then the date label in the space that is left.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GameResultBadge(game = game)

            GameDateLabel(game = game)
        }
    }
}
