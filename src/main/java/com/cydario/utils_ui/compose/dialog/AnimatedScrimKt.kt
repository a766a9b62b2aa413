/*
 * Draws a tinted scrim behind a dialog or a bottom sheet, with shared defaults: Palette.colorCapX,
 * a default fade-in and a 200 ms fade-out. Both overloads pass their arguments unchanged to the
 * library Scrim.
 */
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
import com.composables.core.DialogScope
import com.composables.core.ModalBottomSheetScope
import com.composables.core.Scrim

/**
 * Only the exit fade has a fixed duration; the enter fade keeps fadeIn's own default timing.
 */
@Composable
fun DialogScope.AnimatedScrim(
    modifier: Modifier = Modifier,
    color: Color = Palette.colorCapX,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(tween(200)),
) {
    // Arguments are passed by position, so their order must match Scrim's parameters.
    Scrim(modifier, color, enter, exit)
}

/**
 * Same parameters and defaults as the overload above, for the scrim behind a bottom sheet.
 */
@Composable
fun ModalBottomSheetScope.AnimatedScrim(
    modifier: Modifier = Modifier,
    color: Color = Palette.colorCapX,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(tween(200)),
) {
    // Forwards the same four arguments in the same order.
    Scrim(modifier, color, enter, exit)
}
