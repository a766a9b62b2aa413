/*
 * Adapts a no-argument suspend block into a suspend function of CoroutineScope that ignores the
 * scope passed in.
 */
package com.cydario.chessboard.compose.anim

import kotlinx.coroutines.CoroutineScope

class HookWatchdogBlockContinuation(
    private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        block.invoke()
    }
}
