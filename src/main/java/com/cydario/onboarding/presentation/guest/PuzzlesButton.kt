/*
 * Draws the puzzles Lottie toggle inside its Box, inset from the start by margins and shifted down
 * by extraSmall.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.R
import com.cydario.utils_ui.compose.component.LottieToggle
import com.cydario.utils_ui.compose.theme.extraSmall
import com.cydario.utils_ui.compose.theme.gameButtonSize
import com.cydario.utils_ui.compose.theme.margins

@Composable
internal fun BoxScope.PuzzlesButton() {
    // Padding comes before size, so the animation keeps the full gameButtonSize and the start
    // margin lies outside it. offset then moves the drawing down without changing the measured
    // size.
    LottieToggle(
        Modifier
            .padding(start = margins)
            .size(gameButtonSize)
            .offset(y = extraSmall),
        R.raw.puzzles,
        false,
        null,
    )
}
