package com.cydario.puzzles.presentation.worldmap

/**
 * Ignores the passed function and runs [callback] instead.
 */
class CallbackInvoker(
    val callback: () -> Unit,
) : (() -> Unit) -> Unit {

    /**
     * The passed function is never called, so callers must not depend on it running.
     */
    override fun invoke(p1: () -> Unit) {
        callback()
    }
}
