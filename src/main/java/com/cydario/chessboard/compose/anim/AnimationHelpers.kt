package com.cydario.chessboard.compose.anim

import androidx.compose.ui.MotionDurationScale
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Runs [block] with a watchdog timeout, stretched by the context's [MotionDurationScale]
 * when animations are slowed down. A timeout or failure is logged; [watchdogAction]
 * always runs afterwards in a non-cancellable context.
 */
internal suspend fun animateOrSnap(
    tag: String,
    hookName: String,
    timeout: Long,
    watchdogAction: suspend () -> Unit,
    block: suspend () -> Unit,
) {
    val scale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
    // A scale below 1 never shortens the timeout: 500 ms at scale 3 gives 1500 ms, while at scale
    // 0.5 it stays 500 ms.
    val effectiveTimeout = (timeout * scale.coerceAtLeast(1.0f)).toLong()
    try {
        withTimeout(effectiveTimeout.milliseconds) { block() }
    } catch (t: TimeoutCancellationException) {
        Log2.errorWithThrowable(tag, t, "$hookName exceeded ${effectiveTimeout}ms, snapping")
    } catch (e: Exception) {
        // Cancellation is also an Exception, so it is passed on here rather than logged as a
        // failed animation.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable(tag, e, "$hookName failed, snapping")
    } finally {
        // NonCancellable lets the watchdog action still complete after a timeout or when the
        // caller is cancelled.
        withContext(NonCancellable) { watchdogAction() }
    }
}
