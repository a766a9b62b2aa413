/*
 * Draws the pass-and-play Lottie toggle at the vertical centre of the end side of its Box;
 * PassAndPlayButton uses it as the button's placeholder.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.LottieToggle
import com.cydario.utils_ui.compose.theme.gameButtonSize

@Composable
internal fun BoxScope.PassAndPlayAnimation() {
    // Padding comes before size, so the 32dp end inset lies outside the animation. The animation
    // itself is 4dp smaller than gameButtonSize.
    LottieToggle(
        Modifier
            .padding(end = 32.dp)
            .size(gameButtonSize - 4.dp)
            .align(Alignment.CenterEnd),
        R.raw.pass_and_play,
        false,
        null,
    )
}
