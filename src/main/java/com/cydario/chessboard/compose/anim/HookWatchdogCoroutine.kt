package com.cydario.chessboard.compose.anim

/**
 * Coroutine body of the hook watchdog: runs [watchdogAction] once.
 */
class HookWatchdogCoroutine(private val watchdogAction: suspend () -> Unit) {
    /** Runs [watchdogAction]. */
    suspend fun run() = watchdogAction()
}
