/*
 * Draws a horizontal evaluation bar with the two players' avatars at its ends. ScoreBar turns the
 * engine score into a 0 to 1 fraction. ScoreBarFraction animates that fraction with a spring and
 * paints the highlighted and disabled parts. PlayerAvatar sizes and colours each avatar to match
 * the bar. The file-level sizes tie the bar height, the avatar size and the bar's side padding
 * together.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvolio.entities.Color2 as ChessColor
import com.dorvolio.entities.Score
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.ThemeColor
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.theme.disabled
import com.cydario.utils_ui.compose.theme.highlight
import com.cydario.utils_ui.dropShadow

@Composable
internal fun ScoreBar(
    score: Score,
    player: GameReviewPlayer,
    opponent: GameReviewPlayer,
    isFlipped: Boolean,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth().height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(barHeight)) {
            // The bar's horizontal padding is the bar height minus the avatar corner radius, so
            // each end of the bar slides under the rounded edge of its avatar.
            ScoreBarFraction(
                fraction =
                    when (score) {
                        is Score.Centipawns -> {
                            // A centipawn score maps linearly and is clamped to the range 0 to 1.
                            // For example, cp = 400 gives 0.5 + 0.2 = 0.7, cp = 0 gives 0.5, and
                            // cp = -1500 gives -0.25, which is clamped to 0.
                            val cp: Int = score.cp
                            // Assume 1000cp == half the board, anything more extreme is off the edge
                            (0.5f + cp / 2000.0f).coerceIn(0.0f, 1.0f)
                        }
                        is Score.MateIn -> {
                            // A forced mate pins the bar fully to 1 if White is the winner and to
                            // 0 otherwise.
                            if (score.winner == ChessColor.WHITE) {
                                1f
                            } else {
                                0f
                            }
                        }
                    },
                isFlipped = isFlipped,
                modifier = Modifier.fillMaxWidth().padding(horizontal = barHeight - avatarInset),
            )

            // The player sits at the start and the opponent at the end, with mirrored horizontal
            // shadow offsets so both shadows fall outward.
            PlayerAvatar(
                player = player,
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .dropShadow(
                            shape = RoundedCornerShape(avatarStyle.cornerRadius),
                            blurRadius = 1.dp,
                            offsetY = 1.dp,
                            offsetX = 1.dp,
                        ),
            )
            PlayerAvatar(
                player = opponent,
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .dropShadow(
                            shape = RoundedCornerShape(avatarStyle.cornerRadius),
                            blurRadius = 1.dp,
                            offsetY = 1.dp,
                            offsetX = (-1).dp,
                        ),
            )
        }
    }
}

@Composable
private fun PlayerAvatar(player: GameReviewPlayer, modifier: Modifier) {
    val avatarSource: AvatarSource = player.avatar
    val playerColor: ChessColor = player.color
    // The exhaustive when maps the two chess colours to their theme colours.
    val themeColor: ThemeColor = when (playerColor) {
        ChessColor.WHITE -> ThemeColor.WhiteThemeColor
        ChessColor.BLACK -> ThemeColor.BlackThemeColor
    }
    // The avatar is forced to the bar height, so it lines up with the bar's padding maths.
    UserAvatar(
        modifier = modifier.size(barHeight),
        avatar = avatarSource,
        size = AvatarSize.ExtraSmallAvatarSize,
        color = themeColor,
    )
}

@Composable
private fun ScoreBarFraction(
    fraction: Float,
    isFlipped: Boolean,
    modifier: Modifier,
) {
    // Springs from the previous fraction toward the new one, so score changes slide rather than
    // jump.
    val color by animateFloatAsState(
        targetValue = fraction,
        animationSpec = spring(stiffness = 200f),
        label = "scoreBarWhiteFraction",
    )

    // Flipping draws the complement in swapped colours, so the highlighted width still equals the
    // fraction but sits at the far end. For example, 0.7 gives 70% highlight from the start
    // unflipped, and 30% disabled then 70% highlight when flipped.
    val fillFraction = if (isFlipped) 1 - color else color
    val fillColor = if (isFlipped) Color.disabled else Color.highlight
    val backgroundColor = if (isFlipped) Color.highlight else Color.disabled

    Box(
        modifier =
            modifier
                .fillMaxHeight()
                .background(backgroundColor),
    ) {
        // The fill grows from the start edge over the background, covering fillFraction of the
        // padded width.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fraction = fillFraction)
                    .background(fillColor),
        )
    }
}

private val barHeight = 32.dp
private val avatarStyle = AvatarSize.ExtraSmallAvatarSize
/**
 * Used as the overlap between the bar and each avatar.
 */
private val avatarInset = avatarStyle.cornerRadius
