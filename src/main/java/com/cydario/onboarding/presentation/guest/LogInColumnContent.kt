/*
 * Fills the guest learn column with a title and a subtitle about logging in to learn, the
 * learn-to-play button and a sign-up button.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.theme.margins
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.util.ColumnSpacer as VSpacer

@Composable
internal fun ColumnScope.LogInColumnContent(
    onPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    // The equal weights above and below the title centre it in whatever height the buttons leave,
    // which keeps the buttons at the bottom.
    Spacer(Modifier.weight(1f))
    ShowTitleAndSubtitle(R.string.learn, R.string.log_in_to_learn_and_watch_videos)
    Spacer(Modifier.weight(1f))
    LearnToPlayButton(onPlayClick)
    VSpacer()
    // As in GuestLayout, the width stops at maxContentWidth and the horizontal margins come out of
    // that cap.
    Button(
        modifier = Modifier.fillMaxWidth().widthIn(max = maxContentWidth).padding(horizontal = margins),
        text = stringResource(R.string.sign_up),
        onClick = onSignUpClick,
    )
}
