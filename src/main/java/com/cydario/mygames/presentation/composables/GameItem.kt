/*
 * Renders one game as a tappable card: a fixed-size board preview on top and, below it, the
 * opponent's avatar, their name with country, and a clock chip showing the time. The card's width
 * is the board size plus medium padding on each side, which is exactly the space the padded board
 * box takes. An inactive game is dimmed in two ways, by lowered alpha and by a drawn colour
 * overlay. The card keeps no state of its own and reports clicks through onClick.
 */
package com.cydario.mygames.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.chessboard.compose.previewBoard
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.mygames.presentation.MyGamesViewModel
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.defaultRipple
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.boardBackground
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.chipBackground
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary
import com.cydario.utils_ui.compose.theme.username

/**
 * Edge length of the square board preview. The card width in GameItem is derived from it, so
 * changing this value resizes the whole card.
 */
private val BOARD_SIZE = 172.dp

@Composable
fun GameItem(
    gameItem: MyGamesViewModel.MyGamesState.GameItem,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Clip is applied before clickable so the defaultRipple indication stays inside the rounded
    // card shape.
    Column(
        modifier = modifier
            .width(Paddings.spaceMedium * 2 + BOARD_SIZE)
            .clip(RoundedCornerShape(CornerRadii.card))
            .clickable(interactionSource = null, indication = defaultRipple(), onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip and the background use the same shape so the board background's corners match
        // the clipped edge.
        val boardShape = RoundedCornerShape(CornerRadii.board)
        // An inactive game's whole box, background included, is drawn at 0.6 alpha, and the board
        // inside it also gets the overlay below.
        Box(
            modifier = Modifier
                .clip(boardShape)
                .alpha(if (gameItem.isInactive) 0.6f else 1f)
                .background(Color.boardBackground, boardShape)
                .padding(Paddings.spaceMedium),
        ) {
            // Inactive games get a color overlay drawn over the board
            val overlayColor = if (gameItem.isInactive) Palette.inactiveOverlay else null
            // drawWithContent paints the board first and then fills the full drawing area with the
            // overlay colour. For active games a plain Modifier leaves drawing unchanged.
            val overlayModifier = if (overlayColor != null) {
                Modifier.drawWithContent {
                    drawContent()
                    drawRect(color = overlayColor)
                }
            } else {
                Modifier
            }
            // The overlay modifier is chained after size, so the overlay covers exactly the
            // BOARD_SIZE square.
            previewBoard(
                boardPosition = gameItem.position,
                chessboardThemeLoader = chessboardThemeLoader,
                modifier = Modifier.size(BOARD_SIZE).then(overlayModifier),
                playerSide = gameItem.flipBoard,
            )
        }
        Spacer(modifier = Modifier.height(Paddings.spaceSmall))
        // IntrinsicSize.Max makes the row as tall as its tallest child. The text column's
        // fillMaxHeight then has a bounded height to fill.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
        ) {
            UserAvatar(
                avatarUrl = gameItem.opponent.avatarUrl,
                size = AvatarSize.Extra,
            )
            // weight gives the column the width left after the avatar. SpaceBetween pins the
            // username to the top of the shared height and the time chip to the bottom.
            Column(
                modifier = Modifier
                    .padding(start = Paddings.spaceMedium)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                UsernameLabel(
                    name = gameItem.opponent.username,
                    country = gameItem.opponent.country,
                    style = TextStyle.username,
                    color = Color.textPrimary,
                )
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(CornerRadii.chip))
                        .background(Color.chipBackground)
                        .padding(horizontal = Paddings.spaceMedium, vertical = Paddings.spaceTiny),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_clock),
                        contentDescription = "",
                        size = 16,
                        tint = Palette.clockIcon,
                    )
                    // When gameTime is present, its plural resource and count are used. The count
                    // is passed twice: once to pick the plural form and once as the format
                    // argument. Otherwise the text falls back to timeLeft.days; for example, 3
                    // days selects the x_days form for quantity 3 and formats it with 3.
                    ThemedText(
                        text = gameItem.gameTime?.let {
                            pluralStringResource(
                                it.pluralsRes,
                                it.count,
                                it.count,
                            )
                        } ?: pluralStringResource(R.plurals.x_days, gameItem.timeLeft.days, gameItem.timeLeft.days),
                        modifier = Modifier.padding(start = Paddings.spaceExtraSmall),
                        style = TextStyle.caption,
                        color = Color.textSecondary,
                    )
                }
            }
        }
    }
}
