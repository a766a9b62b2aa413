/*
 * Writes a lock state into a Rive view model: "locked" gets the inverse of the flag, and only a
 * locked node also gets "fade" set, after 700ms.
 */
package com.cydario.puzzles.presentation.worldmap

import app.rive.ViewModelInstance
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private class WorldLockNodeCoroutine(
    private val viewModelInstance: ViewModelInstance,
    private val locked: Boolean
) {
    suspend fun invokeSuspend() {
        viewModelInstance.setBoolean("locked", !locked)
        if (locked) {
            // If the coroutine is cancelled during this delay, "fade" is never written.
            delay(700.milliseconds)
            viewModelInstance.setBoolean("fade", true)
        }
    }
}
