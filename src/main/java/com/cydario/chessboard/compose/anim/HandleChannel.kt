package com.cydario.chessboard.compose.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Wraps an Animatable with a pending value that the next animateTo consumes once.
 */
class HandleChannel<T, V : AnimationVector>(
    initialValue: T,
    typeConverter: TwoWayConverter<T, V>,
    initialVisibilityThreshold: T?,
) {
    private val animatable = Animatable<T, V>(initialValue, typeConverter, initialVisibilityThreshold)
    private var version: Long = 0
    private var pending: T? = null

    /** The animatable's current value. */
    val value: T
        get() = animatable.value

    val velocity: T
        get() = animatable.velocity

    val targetValue: T
        get() = animatable.targetValue

    /** The pending value if one is set, else the animatable's own. */
    val valueOrInitial: T
        get() = pending ?: animatable.value

    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimationSpec<T>,
    ) {
        // Cleared before animating, even if the animation is cancelled.
        pending = null
        try {
            // Starts from the current value at the animatable's own velocity.
            animatable.animateTo(targetValue, animationSpec)
        } catch (e: CancellationException) {
            // Ends quietly unless this coroutine itself was cancelled, in which case it rethrows.
            coroutineContext.ensureActive()
        }
    }

    /**
     * A caller keeps the returned number and checks isVersion later; any newer call makes that
     * check false.
     */
    fun nextVersion(): Long {
        version += 1
        return version
    }

    fun isVersion(expected: Long): Boolean = version == expected

    suspend fun setValue(
        position: T,
        value: T,
    ) {
        // snapTo also stops a running animateTo, which then ends quietly in its catch.
        animatable.snapTo(position)
        pending = value
    }

    internal suspend fun rebaseTo(target: T) {
        // Read before snapTo, because with no pending value it comes from the animatable itself.
        val position = valueOrInitial
        animatable.snapTo(target)
        pending = position
    }

    suspend fun resetTo(value: T) {
        pending = null
        animatable.snapTo(value)
    }
}
