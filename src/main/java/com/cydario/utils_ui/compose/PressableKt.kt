package com.cydario.utils_ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import com.cydario.utils_ui.compose.component.PressState
import com.cydario.utils_ui.compose.component.PressStateHandler

/**
 * Shrinks the node to 95% while a pointer is down on it. The layout size does not change.
 */
fun Modifier.pressable(): Modifier = composed {
    val pressState = remember { mutableStateOf(PressState.IDLE) }
    val scale by animateFloatAsState(if (pressState.value == PressState.PRESSED) 0.95f else 1f, label = "pressScale")
    // The handler makes one transition per run, so it is keyed on the state to run again after each.
    scale(scale).pointerInput(pressState.value, PressStateHandler(pressState, stayPressed = true))
}
