/*
 * Waits one second and then adds 90 degrees to the hand state every second, or resets the state to
 * 0 when not playing. It ends only when its coroutine is cancelled.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

internal suspend fun ClockRotationLoop(playing: Boolean, rotationState: MutableFloatState) {
    if (!playing) {
        rotationState.floatValue = 0f
        return
    }

    delay(1_000)

    do {
        rotationState.floatValue += 90f
        if (!playing) return

        delay(1_000)
    } while (true)
}
