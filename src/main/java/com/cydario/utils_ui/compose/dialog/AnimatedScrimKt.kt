package com.cydario.utils_ui.compose.dialog

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.theme.Palette
import app.ui.b
import app.ui.c
import app.ui.i0_2
import app.ui.t1_2

/**
 * Defaults fade in with the standard fadeIn spec and fade out over 200 ms, over Palette.colorCapX.
 */
@Composable
fun com.cydario.utils_ui.compose.dialog.AnimatedScrim(
    modifier: Modifier = Modifier,
    color: Color = Palette.colorCapX,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(tween(200)),
) {
    c(modifier, color, enter, exit)
}

/**
 * Same parameters and defaults as the overload above, but delegates to b instead of c.
 */
@Composable
fun com.cydario.utils_ui.compose.dialog.AnimatedScrim(
    modifier: Modifier = Modifier,
    color: Color = Palette.colorCapX,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(tween(200)),
) {
    b(modifier, color, enter, exit)
}
