/*
 * Supplies a boxed color that follows an animated progress value; each invocation reads the
 * current value at call time, so the color is recomputed from whatever the animation holds then.
 */
package com.cydario.puzzles.presentation.worldmap;

import animation.AnimatedValue;
import animation.ValueVector;

import graphics.ColorBlend;
import graphics.ColorBox;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

final class ClampedProgressProvider implements Function0 {
    final AnimatedValue<Float, ValueVector> $progress;

    ClampedProgressProvider(AnimatedValue<Float, ValueVector> progress) {
        this.$progress = progress;
    }

    // Blends between the dark and light map colors by the clamped progress.
    @Override
    public final Object invoke() {
        long darkColor = WorldMapKt.getDarkColor();
        long lightColor = WorldMapKt.getLightColor();
        // Clamping keeps out-of-range progress at one end color, e.g. 1.25 is used as 1.0 and -0.1
        // as 0.0.
        float fraction = RangesKt.coerceIn(((Number) this.$progress.getValue()).floatValue(), 0.0f, 1.0f);
        // Boxed because invoke must return an Object.
        return ColorBox.box(ColorBlend.lerp(fraction, darkColor, lightColor));
    }
}
