/*
 * Writes each value it receives into the wrapped y1_2 through setValue and returns Unit. Any
 * argument that is not a DensityKt fails the cast.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.y1_2;

import units.DensityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function1 {
    public final y1_2 state;

    public StateSetter(y1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        this.state.setValue((DensityKt) p0);
        return Unit.INSTANCE;
    }
}
