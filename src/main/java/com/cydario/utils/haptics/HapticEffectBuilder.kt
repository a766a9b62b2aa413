/*
 * Folds haptic primitives, in list order, into one composed vibration effect, using each
 * primitive's kind and scale.
 */
package com.cydario.utils.haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * Composition APIs exist only from API 31, so callers must check the SDK level first, as the RICH
 * branch of VibratorHapticsPlayer does.
 */
@RequiresApi(Build.VERSION_CODES.S)
fun buildEffect(primitives: List<HapticPrimitive>): VibrationEffect = primitives
    .fold(VibrationEffect.startComposition()) { composition, primitive ->
        composition.addPrimitive(
            when (primitive.type) {
                PrimitiveType.CLICK -> VibrationEffect.Composition.PRIMITIVE_CLICK
                PrimitiveType.TICK -> VibrationEffect.Composition.PRIMITIVE_TICK
                PrimitiveType.QUICK_FALL -> VibrationEffect.Composition.PRIMITIVE_QUICK_FALL
            },
            primitive.scale,
            0, // no delay between primitives
        )
    }
    .compose()
