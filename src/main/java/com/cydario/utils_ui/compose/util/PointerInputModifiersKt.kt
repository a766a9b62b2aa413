/*
 * Makes an element give long-press haptic feedback as soon as it is pressed, with no tap action of
 * its own.
 */
package com.cydario.utils_ui.compose.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback

fun Modifier.pointerTapModifier(): Modifier = composed {
    val haptic = LocalHapticFeedback.current
    // Keyed on haptic, so the handler object stays the same across recompositions until the haptic
    // service changes.
    val onTapHandler = remember(haptic) {
        PointerInputEventHandler {
            detectTapGestures(onPress = { haptic.performHapticFeedback(HapticFeedbackType.LongPress) })
        }
    }

    pointerInput(Unit, onTapHandler)
}
