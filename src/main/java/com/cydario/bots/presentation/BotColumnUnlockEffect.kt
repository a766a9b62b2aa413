/*
 * Reveals an element once: visibleState becomes true only when l() returns 1, o() is positive and
 * f() holds, and nothing here resets it.
 */
package com.cydario.bots.presentation

import androidx.compose.runtime.MutableState
import ba.c_2

private class BotColumnUnlockEffect(
    private val botState: c_2,
    private val visibleState: MutableState<Boolean>,
) {
    fun invoke() {
        if (!visibleState.value) {
            if (botState.l() == 1 && botState.o() > 0.0f && botState.f()) {
                visibleState.value = true
            }
        }
    }
}
