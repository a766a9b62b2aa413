package com.cydario.starwheel

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.atan2

private class SpinGestureDetector(
    private val onDragStart: () -> Unit,
    private val center: Offset,
    private val onSpinDelta: (Float) -> Unit,
    private val onSpinEnd: (Float) -> Unit
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        val velocityTracker = VelocityTracker1D(isDataDifferential = true)

        awaitEachGesture {
            // Listening on the Initial pass with requireUnconsumed = false starts a spin even if a
            // child has already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            val startId = down.id
            onDragStart()
            // The tracker is shared by all gestures, so it is cleared here to stop old samples
            // from setting the new spin's speed.
            velocityTracker.resetTracking()

            // full turns added to the raw angle so the spin stays continuous
            var turns = 0
            var change: PointerInputChange? = down
            while (change != null && !change.changedToUp()) {
                val previousAngle = angle(change.previousPosition, center)
                val q0 = previousAngle.quadrant
                val currentAngle = angle(change.position, center)
                val q1 = currentAngle.quadrant
                // Taken before turns changes, so a boundary crossing adds ±360 to delta and
                // cancels the jump in the raw angle.
                val previousTotal = turns * 360f + previousAngle
                // crossing the wrap-around boundary changes the turn count;
                // a jump over two quadrants is resolved by the spin direction
                when {
                    q0 == 2 && q1 == 3 -> turns--
                    q0 == 3 && q1 == 2 -> turns++
                    q0 == 4 && q1 == 2 || q0 == 3 && q1 == 1 -> {
                        // The sign of the velocity from earlier deltas decides the direction,
                        // since the angles alone cannot tell.
                        if (velocityTracker.calculateVelocity() > 0f) turns++
                    }
                    q0 == 2 && q1 == 4 || q0 == 1 && q1 == 3 -> {
                        if (velocityTracker.calculateVelocity() <= 0f) turns--
                    }
                }
                // With turns raised from 0 to 1, a previous angle of 355 and a current angle of 5
                // give delta = 360 + 5 - 355 = 10.
                val delta = turns * 360f + currentAngle - previousTotal
                onSpinDelta(delta)
                velocityTracker.addDataPoint(change.uptimeMillis, delta)
                // Only the pointer that started the gesture is followed; if it is missing, change
                // is null and the loop ends as if lifted.
                change = awaitPointerEvent(pass = PointerEventPass.Main).changes.firstOrNull { it.id == startId }
            }
            onSpinEnd(velocityTracker.calculateVelocity())
        }
    }
}

/**
 * The angle of [position] around [center] in degrees, 0 until 360, growing clockwise on screen.
 */
private fun angle(position: Offset, center: Offset): Float =
    ((Math.toDegrees(atan2((position.y - center.y).toDouble(), (position.x - center.x).toDouble())) + 360.0) % 360.0).toFloat()

/**
 * The quarter an angle lies in: the wrap-around at 0 degrees lies between quarters 3 and 2, and
 * 4 and 2, 3 and 1 are opposite each other.
 */
private val Float.quadrant: Int
    get() = when {
        this < 90f -> 2
        this < 180f -> 1
        this < 270f -> 4
        else -> 3
    }

/**
 * Turns drags around the centre of [size] into spin deltas in degrees, and reports the spin
 * velocity when the finger lifts. Does nothing while not [enabled].
 */
internal fun Modifier.spinGestureDetector(
    enabled: Boolean,
    size: Size,
    onSpinStart: () -> Unit,
    onSpin: (Float) -> Unit,
    onSpinEnd: (Float) -> Unit,
): Modifier = if (enabled) {
    pointerInput(size, SpinGestureDetector(onSpinStart, size.center, onSpin, onSpinEnd))
} else {
    this
}
