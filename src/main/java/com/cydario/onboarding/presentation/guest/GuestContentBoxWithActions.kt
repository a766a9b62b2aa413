/*
 * Builds box content for a guest screen with learn-to-play, pass-and-play and sign-up actions. It
 * returns a lambda that a scaffold calls in its BoxScope with a scroll listener. The lambda passes
 * that listener on to GuestScrollableColumn. Inside the column, two weighted spacers split the
 * free height around the pair of secondary buttons, and the sign-up text button comes last.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions

/**
 * The three callbacks are captured when the lambda is built, and each button calls its callback
 * directly; the sign-up modifier adds horizontal AppTheme.spacing padding that the other buttons
 * do not get here.
 */
internal fun GuestContentBoxWithActions(
    onLearnToPlayClick: () -> Unit,
    onPassAndPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
): @Composable BoxScope.(scrollListener: (Int) -> Unit) -> Unit = { scrollListener ->
    GuestScrollableColumn(
        scrollListener = scrollListener,
        content = {
            Spacer(Modifier.weight(1f))
            LearnToPlayButton(onLearnToPlayClick)
            Spacer(Modifier.size(LayoutDimensions.height))
            PassAndPlayButton(onPassAndPlayClick)
            Spacer(Modifier.weight(1f))
            TextButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(LayoutDimensions.height)
                    .padding(horizontal = AppTheme.spacing),
                text = stringResource(R.string.sign_up),
                onClick = onSignUpClick,
            )
        },
    )
}
