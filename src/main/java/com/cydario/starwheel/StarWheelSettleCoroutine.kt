/*
 * Passes a pending rotation on to the animatable only while awaiting a spin with nonzero rotation;
 * a rotation outside ±399 also reports a spin start and is clamped, and the pending rotation is
 * cleared afterward.
 */
package com.cydario.starwheel

import androidx.compose.runtime.MutableFloatState
import q.b0_2
import q.c_2
import q.o_2
import com.cydario.starwheel.Event
import com.cydario.starwheel.State

internal suspend fun StarWheelSettleCoroutine(
    state: State,
    animatable: c_2<Float, o_2>,
    onResult: (Event) -> Unit,
    rotation: MutableFloatState,
    offset: MutableFloatState,
) {
    if (state != State.AwaitingSpin || rotation.floatValue == 0f) {
        return
    }

    animatable.n(offset.floatValue)

    val spinToSectorAnimationSpec = b0_2.b(0.2f, 1.0f)

    if (rotation.floatValue !in -399f..399f) {
        onResult(Event.OnSpinInitiated)
        // For example, 2000 becomes 1500 and -1800 becomes -1500.
        val spin = rotation.floatValue.coerceIn(-1_500f, 1_500f)
        // initial spin
        animatable.e(
            spin,
            spinToSectorAnimationSpec,
        )
    } else {
        animatable.e(
            rotation.floatValue,
            spinToSectorAnimationSpec,
        )
    }

    // Clearing the rotation makes a repeat call return early at the zero check.
    rotation.floatValue = 0f
}
