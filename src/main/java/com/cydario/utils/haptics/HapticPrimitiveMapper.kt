/*
 * Maps each game haptic to the ordered primitives that buildEffect plays back to back.
 */
package com.cydario.utils.haptics

/**
 * The when has no else, so adding a Haptic value fails to compile until it gets a list here.
 */
fun Haptic.toPrimitives(): List<HapticPrimitive> = when (this) {
    Haptic.MOVE_SELF -> listOf(
        HapticPrimitive(PrimitiveType.CLICK, 0.48f),
    )
    Haptic.MOVE_OPPONENT -> listOf(
        HapticPrimitive(PrimitiveType.CLICK, 0.64f),
    )
    // A full-strength click, then two ticks. The opponent's capture reverses this order at 0.8.
    Haptic.CAPTURE_SELF -> listOf(
        HapticPrimitive(PrimitiveType.CLICK, 1.0f),
        HapticPrimitive(PrimitiveType.TICK, 1.0f),
        HapticPrimitive(PrimitiveType.TICK, 1.0f),
    )
    Haptic.CAPTURE_OPPONENT -> listOf(
        HapticPrimitive(PrimitiveType.TICK, 0.8f),
        HapticPrimitive(PrimitiveType.TICK, 0.8f),
        HapticPrimitive(PrimitiveType.CLICK, 0.8f),
    )
    // Identical for either side.
    Haptic.CASTLE_SELF,
    Haptic.CASTLE_OPPONENT -> listOf(
        HapticPrimitive(PrimitiveType.CLICK, 0.56f),
        HapticPrimitive(PrimitiveType.CLICK, 0.7f),
    )
    Haptic.CHECK -> listOf(
        HapticPrimitive(PrimitiveType.QUICK_FALL, 1f),
    )
    // Repeats the MOVE_SELF click twice at the same 0.48 scale.
    Haptic.ILLEGAL -> listOf(
        HapticPrimitive(PrimitiveType.CLICK, 0.48f),
        HapticPrimitive(PrimitiveType.CLICK, 0.48f),
    )
}
