/*
 * A Function1 that takes an integer offset and writes a new value into the captured y1_2 state on
 * every call. The value comes from the captured float and the offset through the captured h3.d_2,
 * with a floor of 40. It returns Unit.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderValueChange implements Function1 {
    public final h3.d_2 arg$density;
    public final float arg$heightDp;
    public final y1_2 arg$heightState;

    public SliderValueChange(h3.d_2 density, float f, y1_2 state) {
        this.arg$density = density;
        this.arg$heightDp = f;
        this.arg$heightState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ((Integer) obj).intValue();
        // The floor is applied after r1: a result of 25 becomes 40, while 120 passes through
        // unchanged before h3.h_2.d wraps it.
        h3.d_2 density = this.arg$density;
        // Reduces the height by the given pixel offset, keeping at least 40
        this.arg$heightState.setValue(h3.h_2.d(Math.max(density.r1(density.z1(this.arg$heightDp) - i), 40)));
        return Unit.INSTANCE;
    }
}
