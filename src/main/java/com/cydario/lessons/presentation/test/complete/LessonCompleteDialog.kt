/*
 * Renders the lesson-completion dialog as a stateless composable: a rounded card with an
 * illustration and the score on top, and a footer holding an optional rewards balance and one
 * call-to-action button. A close button sits over the card's top-right corner. The caller supplies
 * the score, the balance and both click callbacks. Whether rewards exist decides two things
 * together: whether the balance view is shown and which label the button carries.
 */
package com.cydario.lessons.presentation.test.complete

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.rewards.model.RewardsBalance
import com.cydario.rewards.presentation.RewardsBalanceView
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.Corners
import com.cydario.utils_ui.compose.theme.Dimensions
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.TextStyles
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import com.cydario.utils_ui.compose.util.isPhoneLandscape

/**
 * Used both as the outer Box padding and as the close button's offset, so they must stay equal.
 * Shifting the TopEnd-aligned button by +24dp right and -24dp up puts its corner on the Box's
 * outer corner, overlapping the card's edge.
 */
private val dialogPadding = 24.dp

@Suppress("LongMethod")
@Composable
fun LessonCompleteDialog(
    score: Int,
    rewardsBalance: RewardsBalance?,
    onCloseClick: () -> Unit,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null balance counts as no rewards, so the footer then shows only the button with the
    // continue label.
    val hasRewards = rewardsBalance?.hasRewards() ?: false
    // The Box exists so the close button can be layered over the card. Applying wrapContentSize
    // after the padding lets the dialog take its content's size instead of filling the space it is
    // given.
    Box(
        modifier = modifier
            .padding(dialogPadding)
            .wrapContentSize()
    ) {
        // The width is kept between the theme's minimum and maximum dialog widths. Clipping comes
        // before the background so the fill follows the rounded corners.
        Column(
            modifier = Modifier
                .widthIn(min = Dimensions.dialogMinWidth, max = Dimensions.dialogMaxWidth)
                .clip(RoundedCornerShape(Corners.medium))
                .background(Palette.dialogBackground),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In phone landscape the illustration is left out, so only the score text remains
                // in this section.
                if (!rememberWindowConfiguration().isPhoneLandscape()) {
                    Image(
                        modifier = Modifier.padding(top = Paddings.medium),
                        painter = painterResource(R.drawable.pawn_game_expressions),
                        contentDescription = ""
                    )
                }
                // The score is printed exactly as passed, followed by a percent sign: a score of
                // 80 shows the complete string, then "80%". It is not clamped to 0–100.
                ThemedText(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Paddings.small),
                    text = "${stringResource(R.string.complete)} $score%",
                    style = TextStyles.labelBold.copy(textAlign = TextAlign.Center)
                )
            }
            // spacedBy only inserts gaps between children that are present. The medium gap
            // therefore appears only when the rewards view is shown above the button.
            Column(
                modifier = Modifier
                    .background(ThemeColors.footerBackground)
                    .padding(Paddings.medium),
                verticalArrangement = Arrangement.spacedBy(Paddings.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (hasRewards) {
                    // This is reached only when hasRewards is true, which requires a non-null
                    // balance.
                    RewardsBalanceView(
                        rewardsBalance = rewardsBalance,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Palette.rewardsBackground, RoundedCornerShape(Corners.medium))
                            .padding(Paddings.medium),
                    )
                }
                // Both labels call the same onCtaClick, so whether the action claims rewards or
                // continues is decided by the caller.
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(if (hasRewards) R.string.claim else R.string.continue_),
                    style = ButtonStyle.PRIMARY,
                    onClick = onCtaClick,
                )
            }
        }
        // Placed over the dialog's corner, shifted out by the outer padding
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(dialogPadding, -dialogPadding),
            onClick = onCloseClick,
        )
    }
}
