/*
 * Fills the whole area with the theme's error color and sends OnDismissTimePicker through onEvent
 * on any tap, with no ripple or press indication; it can only be called inside an
 * animated-visibility block.
 */
package com.cydario.play.timecontrol.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.utils_ui.compose.theme.error

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    onEvent: (TimeControlEvent) -> Unit
) {
    // Keyed on onEvent, so the same click lambda is reused across recompositions until the
    // callback itself changes.
    val onClick = remember(onEvent) { { onEvent(TimeControlEvent.OnDismissTimePicker) } }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.error)
            .clickable(interactionSource = null, indication = null, onClick = onClick)
    )
}
