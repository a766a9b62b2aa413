/*
 * Lays out the guest play screen as a scrollable column: the play header image, two game-mode
 * buttons, a prompt about online play and a sign-up button. GuestLayout passes its three callbacks
 * straight to those buttons. PassAndPlayButton is a secondary-style button whose textPlaceholder
 * draws PassAndPlayAnimation.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.cydario.R
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TitleText
import com.cydario.utils_ui.compose.theme.gameModeBoxSize
import com.cydario.utils_ui.compose.theme.margins
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.title2SemiBold

@Composable
internal fun PassAndPlayButton(
    onClick: () -> Unit,
) {
    // fillMaxWidth followed by widthIn(max) makes the button span a screen narrower than
    // maxContentWidth but stop at that width on a wider one.
    Button(
        modifier = Modifier.fillMaxWidth().widthIn(max = maxContentWidth),
        text = stringResource(R.string.pass_and_play),
        style = ButtonStyle.SECONDARY,
        onClick = onClick,
        textPlaceholder = { PassAndPlayAnimation() },
    )
}

@Composable
internal fun GuestLayout(
    onLearnToPlayClick: () -> Unit,
    onPassAndPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    // headerHeight is taken in pixels. At density 2.0, for example, a 100dp gameModeBoxSize
    // becomes 200f.
    GuestScrollableColumn(
        headerDrawable = R.drawable.ic_guest_play,
        // Header height in pixels for the current density
        headerHeight = with(LocalDensity.current) { gameModeBoxSize.toPx() },
    ) {
        // This spacer and the one after the buttons split the leftover height equally. The game
        // buttons therefore sit centred between the header and the prompt-and-sign-up block;
        // without the spacers everything would stack at the top.
        Spacer(Modifier.weight(1f))
        LearnToPlayButton(onLearnToPlayClick)
        PassAndPlayButton(onClick = onPassAndPlayClick)
        Spacer(Modifier.weight(1f))
        // widthIn sets no minimum and caps the width, and padding comes after it. The text
        // therefore gets the capped width minus margins on each side.
        TitleText(
            text = stringResource(R.string.do_you_want_to_play_online_games_tournaments_videos_q),
            modifier = Modifier.widthIn(Dp.Unspecified, maxContentWidth).padding(margins),
            headlineTextStyle = title2SemiBold.copy(textAlign = TextAlign.Center),
        )
        // Padding again follows widthIn, so the horizontal margins are taken out of the capped
        // width rather than added to it.
        Button(
            modifier = Modifier.fillMaxWidth().widthIn(max = maxContentWidth).padding(horizontal = margins),
            text = stringResource(R.string.sign_up),
            onClick = onSignUpClick,
        )
    }
}
