/*
 * Holds the puzzles guest screen parts. GuestPuzzlesIllustration goes through the private
 * GuestPuzzlesIllustrationContent, which gives OnboardingScaffold the puzzles icon and a content
 * lambda. That lambda forwards both callbacks and the scaffold's scroll listener to
 * GuestPuzzlesContentBox. GuestPuzzlesScrollableContent lays out the column: title and subtitle
 * between two weighted spacers, then a secondary solve-puzzles button with an icon and a sign-up
 * button. ShowTitleAndSubtitle is shared, and the Me column uses it too.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.onboarding.presentation.OnboardingScaffold
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.title5
import com.cydario.utils_ui.compose.theme.titleStyle
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.util.currentWindowSize
import com.cydario.utils_ui.compose.util.isLargeScreen

/**
 * Unlike GuestMeSection, no imageOffsetX is passed here.
 */
@Composable
private fun GuestPuzzlesIllustrationContent(
    onPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    OnboardingScaffold(
        iconRes = R.drawable.ic_guest_puzzles,
        content = { scrollListener ->
            GuestPuzzlesContentBox(onPlayClick, onSignUpClick, scrollListener)
        },
    )
}

/**
 * The ColumnScope receiver is needed for Modifier.weight, so this can only be called inside a
 * Column.
 */
@Composable
internal fun ColumnScope.GuestPuzzlesScrollableContent(
    onSolvePuzzlesClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    // This spacer and the one below share the leftover height equally; with 200dp free each gets
    // 100dp, which centres the title block above the buttons.
    Spacer(Modifier.weight(1f))
    ShowTitleAndSubtitle(R.string.puzzles, R.string.signup_or_login_to_solve_puzzles)
    Spacer(Modifier.weight(1f))
    SolvePuzzlesButton(onSolvePuzzlesClick)
    // A fixed AppTheme.spacing gap separates the two buttons no matter how much height is free.
    Spacer(Modifier.size(AppTheme.spacing))
    TextButton(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(max = LayoutDimensions.height)
            .padding(horizontal = AppTheme.spacing),
        text = stringResource(R.string.sign_up),
        onClick = onSignUpClick,
    )
}

@Composable
private fun SolvePuzzlesButton(onSolvePuzzlesClick: () -> Unit) {
    // heightIn sets only a maximum, so the button may be shorter than LayoutDimensions.height but
    // never taller.
    TextButton(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(max = LayoutDimensions.height),
        label = stringResource(R.string.solve_puzzles),
        onClick = onSolvePuzzlesClick,
        buttonStyle = ButtonStyle.SECONDARY,
        icon = { PuzzlesButton() },
    )
}

/**
 * The internal entry point; it only delegates to the private content function.
 */
@Composable
internal fun GuestPuzzlesIllustration(onPlayClick: () -> Unit, onSignUpClick: () -> Unit) {
    GuestPuzzlesIllustrationContent(onPlayClick, onSignUpClick)
}

/**
 * A title and a subtitle from string ids; on wide windows the subtitle is padded only
 * horizontally.
 */
@Composable
internal fun ShowTitleAndSubtitle(@StringRes titleId: Int, @StringRes subtitleId: Int) {
    // Window size is checked on each composition to choose the subtitle padding below.
    val isWideScreen = isLargeScreen(currentWindowSize())
    // The title is padded by screenPadding on every side.
    ThemedText(
        text = stringResource(titleId),
        modifier = Modifier.padding(AppTheme.screenPadding),
        style = title5,
    )
    // The subtitle's height is capped at LayoutDimensions.height and its text is centred.
    ThemedText(
        text = stringResource(subtitleId),
        modifier = Modifier
            .heightIn(max = LayoutDimensions.height)
            .then(
                if (isWideScreen) {
                    // On wide windows there is no vertical padding, so the gap under the title
                    // comes only from the title's own padding.
                    Modifier.padding(horizontal = AppTheme.screenPadding)
                } else {
                    // On narrower windows the padding applies on all sides, adding space above and
                    // below the subtitle.
                    Modifier.padding(AppTheme.screenPadding)
                },
            ),
        style = titleStyle,
        textAlign = TextAlign.Center,
    )
}
