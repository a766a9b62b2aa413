/*
 * Runs an endless per-frame loop that moves a square's offset animatable toward Offset(startTime)
 * with a spring. While idle it suspends on a snapshot flow until the target differs from the
 * current value. Then it steps a TargetBasedAnimation by the elapsed frame time and writes both
 * value and velocity back through setValue. A target change mid-flight restarts the animation from
 * the current value and velocity, so the motion stays continuous.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.first

/**
 * Drives the offset animatable toward the square's anchor ([AnimatedSquare.startTime]) frame by
 * frame, starting a new animation whenever the anchor changes.
 */
internal suspend fun AnimatedSquare.animateTruthDiff(animationSpec: SpringSpec<Offset>): Nothing {
    var animation: TargetBasedAnimation<Offset, AnimationVector2D>? = null
    var lastFrameNanos = 0L
    var playTimeNanos = 0L
    while (true) {
        if (animation == null) {
            // Idle: wait until the target moves away from the current offset.
            snapshotFlow { Offset(startTime) }.first { it != animationState.offsetAnimatable.value }
            // Rebase the clock after waiting, or the first elapsed span would include the whole
            // idle time and the animation would jump ahead.
            lastFrameNanos = withFrameNanos { it }
        }
        val frameNanos = withFrameNanos { it }
        val elapsedNanos = frameNanos - lastFrameNanos
        val targetOffset = Offset(startTime)
        // A null animation also takes this branch, since a null targetValue never equals an
        // Offset.
        if (animation?.targetValue != targetOffset) {
            if (animationState.offsetAnimatable.value == targetOffset) {
                animation = null
            } else {
                val converter = Offset.VectorConverter
                // Seeding with the current velocity keeps a redirected spring from restarting at
                // rest.
                animation = TargetBasedAnimation(
                    animationSpec,
                    converter,
                    animationState.offsetAnimatable.value,
                    targetOffset,
                    converter.convertToVector(animationState.offsetAnimatable.velocity),
                )
                playTimeNanos = 0L
            }
        }
        // Already at the target, so the next iteration falls back to the idle wait.
        if (animation == null) {
            lastFrameNanos = frameNanos
            continue
        }
        playTimeNanos += elapsedNanos
        animationState.offsetAnimatable.setValue(
            animation.getValueFromNanos(playTimeNanos),
            animation.typeConverter.convertFromVector(animation.getVelocityVectorFromNanos(playTimeNanos)),
        )
        lastFrameNanos = frameNanos
        // Once play time reaches the spec's duration the animation is dropped and the loop goes
        // idle.
        if (playTimeNanos >= animation.durationNanos) {
            animation = null
        }
    }
}
