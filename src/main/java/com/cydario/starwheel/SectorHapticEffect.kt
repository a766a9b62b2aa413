package com.cydario.starwheel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Gives haptic feedback each time the wheel rotation passes into another 24-degree step.
internal fun SectorHapticEffect(
    scope: CoroutineScope,
    rotationState: MutableFloatState,
    sectorIndexState: MutableIntState,
    haptics: a2.a_2,
) {
    // Example: 35f / 24 ≈ 1.46 rounds to 1, and 37f rounds to 2, so steps change at half-steps.
    val sectorIndex = (rotationState.floatValue / 24f).roundToInt()
    if (sectorIndex != sectorIndexState.intValue) {
        scope.launch {
            haptics.a(9)
        }
        // Set at once, so one crossing gives one feedback even before the launched coroutine runs.
        sectorIndexState.intValue = sectorIndex
    }
}
