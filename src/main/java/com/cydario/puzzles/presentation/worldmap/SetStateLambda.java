/*
 * Stores each incoming packed point into the captured state holder and returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetStateLambda implements Function1 {
    public final androidx.compose.runtime.y1_2 $activeCellState;

    public SetStateLambda(androidx.compose.runtime.y1_2 activeCellState) {
        this.$activeCellState = activeCellState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object packedIntPoint) {
        androidx.compose.runtime.y1_2 activeCellState = this.$activeCellState;
        // Unboxes with e() and reboxes with h3.p_2.a, so the holder gets a fresh h3.p_2 with the
        // same packed value.
        h3.p_2 point = h3.p_2.a(((h3.p_2) packedIntPoint).e());
        activeCellState.setValue(point);
        return Unit.INSTANCE;
    }
}
