/*
 * Takes a packed value, keeps only its lower 32 bits as an int, passes that through $density.q1,
 * wraps the result with h3.h_2.d and writes it into $offsetState.
 */
package com.cydario.result;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DensityStateUpdater implements Function1<h3.p_2, Unit> {
    public final h3.d_2 $density;
    public final y1_2 $offsetState;

    public DensityStateUpdater(h3.d_2 density, y1_2 mutableState) {
        this.$density = density;
        this.$offsetState = mutableState;
    }

    @Override
    public final Unit invoke(h3.p_2 packedIntPoint) {
        // Lower 32 bits of the packed value
        int i = (int) (packedIntPoint.e() & 4294967295L);
        // Casting the masked long keeps the low word, so a packed value of 0x0000000500000003
        // gives i = 3, and the upper word 5 is dropped.
        h3.h_2 dp = h3.h_2.d(this.$density.q1(i));
        this.$offsetState.setValue(dp);
        return Unit.INSTANCE;
    }
}
