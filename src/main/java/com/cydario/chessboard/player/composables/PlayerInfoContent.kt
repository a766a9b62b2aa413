package com.cydario.chessboard.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.blackPlayerCardBackground
import com.cydario.utils_ui.compose.theme.blackPlayerScore
import com.cydario.utils_ui.compose.theme.blackPlayerText
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.cardCornerRadius
import com.cydario.utils_ui.compose.theme.labelBold
import com.cydario.utils_ui.compose.theme.mediumSpacing
import com.cydario.utils_ui.compose.theme.ratingGain
import com.cydario.utils_ui.compose.theme.ratingLoss
import com.cydario.utils_ui.compose.theme.smallSpacing
import com.cydario.utils_ui.compose.theme.tinySpacing
import com.cydario.utils_ui.compose.theme.whitePlayerCardBackground
import com.cydario.utils_ui.compose.theme.whitePlayerLoadingIndicator
import com.cydario.utils_ui.compose.theme.whitePlayerScore
import com.cydario.utils_ui.compose.theme.whitePlayerText
import com.dorvolio.entities.Color2 as ChessColor

/**
 * Displays the player's username and, if visible, the rating under it, centered in the card.
 *
 * @param modifier Modifier for the container.
 * @param playerInfo Player information to display.
 */
@Composable
private fun PlayerInfoRow(
    modifier: Modifier,
    playerInfo: PlayerInfo,
    usernameColor: Color,
    scoreColor: Color,
) {
    // The column fills the card and centers its lines in the card's whole padded area.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UsernameLabel(
            username = playerInfo.username,
            label = playerInfo.chessTitle,
            style = TextStyle.caption,
            myUsernameColor = usernameColor,
        )
        // The rating is optional. When it is hidden, only the username shows, still centered in
        // the card.
        if (playerInfo.ratingVisible) {
            PlayerScore(
                modifier = Modifier,
                score = playerInfo.rating,
                scoreColor = scoreColor,
                scoreDelta = playerInfo.ratingChange,
                isRatingChangeVisible = playerInfo.ratingChangeVisible,
            )
        }
    }
}

/**
 * Displays a loading animation next to the "Searching" text while waiting for the player to join.
 */
@Composable
private fun SearchingPlaceholder(
    modifier: Modifier,
    loadingTextColor: Color,
    loadingAnimationColor: Color,
) {
    // spacedBy with CenterHorizontally keeps the animation and the text together as one centered
    // group, smallSpacing apart.
    Row(
        // background is setup on a higher level
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(smallSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadingAnimation(modifier = Modifier.size(32.dp), color = loadingAnimationColor)
        ThemedText(
            text = stringResource(R.string.searching),
            color = loadingTextColor,
            style = TextStyle.caption,
            modifier = Modifier,
        )
    }
}

/**
 * Shows a rating change. Only values above zero get the gain color.
 */
@Composable
private fun ScoreDelta(
    scoreDelta: Int,
    modifier: Modifier = Modifier,
) {
    // Negative values already carry a minus from toString, so only positive ones need a sign. For
    // example, 12 shows "+12", -5 shows "-5", and 0 shows "0" in the loss color.
    val changeValueSign = if (scoreDelta > 0) "+" else ""
    ThemedText(
        modifier = modifier,
        text = "$changeValueSign$scoreDelta",
        color = if (scoreDelta > 0) Color.ratingGain else Color.ratingLoss,
        style = TextStyle.labelBold,
    )
}

// An invisible copy of the delta on the left keeps the score centered
@Composable
private fun PlayerScore(
    score: Int,
    scoreDelta: Int,
    scoreColor: Color,
    modifier: Modifier,
    isRatingChangeVisible: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(tinySpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This copy is drawn at alpha 0 with the same value as the visible delta, so both take
        // equal width and the score stays in the middle. Both checks must change together.
        if (isRatingChangeVisible) {
            ScoreDelta(
                scoreDelta = scoreDelta,
                modifier = Modifier.alpha(0f),
            )
        }
        ThemedText(
            text = score.toString(),
            color = scoreColor,
            style = TextStyle.bodyBold,
        )

        if (isRatingChangeVisible) {
            ScoreDelta(
                scoreDelta = scoreDelta,
            )
        }
    }
}

/**
 * Displays a card showing the player's name and skill level (Rating, Elo, ...). "Searching" for the opponent will be shown if we are waiting for the player to join.
 *
 * @param playerInfo Information about the player whose name and skill level will be displayed.
 * @param modifier Modifier for the card.
 * @param color Side of the player, selects the card colors.
 */
@Composable
fun PlayerCard(
    playerInfo: PlayerInfo,
    modifier: Modifier = Modifier,
    color: ChessColor?,
) {
    // Only WHITE and BLACK map to colors. A null color throws NoWhenBranchMatchedException here,
    // so callers must know the player's side before showing the card.
    val backgroundColor = when (color) {
        ChessColor.WHITE -> Color.whitePlayerCardBackground
        ChessColor.BLACK -> Color.blackPlayerCardBackground
        else -> throw NoWhenBranchMatchedException()
    }
    val textColor = when (color) {
        ChessColor.WHITE -> Color.whitePlayerText
        ChessColor.BLACK -> Color.blackPlayerText
        else -> throw NoWhenBranchMatchedException()
    }
    val screenScopedScoreColor = when (color) {
        ChessColor.WHITE -> Color.whitePlayerScore
        ChessColor.BLACK -> Color.blackPlayerScore
        else -> throw NoWhenBranchMatchedException()
    }
    val loadingAnimationColor = when (color) {
        ChessColor.WHITE -> Color.whitePlayerLoadingIndicator
        // The black card uses plain white for its loading indicator instead of a themed color.
        ChessColor.BLACK -> Color.White
        else -> throw NoWhenBranchMatchedException()
    }
    // The width grows with the parent up to 196dp. The height is fixed at 40dp, and the centered
    // username and the bottom rating are laid out against it.
    Box(
        modifier = modifier
            .widthIn(max = 196.dp)
            .fillMaxWidth()
            .height(40.dp)
            .background(backgroundColor, RoundedCornerShape(cardCornerRadius))
            .padding(horizontal = mediumSpacing),
    ) {
        // An empty username is treated as the opponent not having joined yet, so the Searching
        // placeholder is shown instead of the name and rating.
        if (playerInfo.username.isNotEmpty()) {
            PlayerInfoRow(
                modifier = Modifier,
                playerInfo = playerInfo,
                usernameColor = textColor,
                scoreColor = screenScopedScoreColor,
            )
        } else {
            SearchingPlaceholder(
                modifier = Modifier,
                loadingTextColor = textColor,
                loadingAnimationColor = loadingAnimationColor,
            )
        }
    }
}
