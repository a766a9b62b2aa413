/*
 * One composable haptic step: primitive kind, intensity scale and delay.
 */
package com.cydario.utils.haptics

data class HapticPrimitive(val type: PrimitiveType, val scale: Float, val delayMs: Int = 0)
