/*
 * One-argument callback that takes an IntOffsets, rebuilds one through IntOffsets.of from its
 * packedValue, stores it in the y1_2 holder and returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unit.IntOffsets;

/* Stores a copy of the received value in the state holder. */
public final class GameStateUpdateFunction implements Function1 {
    
    public final int kind;
    
    public final y1_2 stateHolder;
    
    @Override
    public Object invoke(final Object value) {
        int selected = this.kind;
        // The cast comes before the switch, so a value that is not an IntOffsets throws for every
        // kind.
        IntOffsets offsets = (IntOffsets) value;
        switch (selected) {
            // Both branches perform the same store, so kind does not change the outcome.
            case 0:
                IntOffsets first = IntOffsets.of(offsets.packedValue());
                stateHolder.setValue(first);
                return Unit.INSTANCE;
            default:
                IntOffsets second = IntOffsets.of(offsets.packedValue());
                stateHolder.setValue(second);
                return Unit.INSTANCE;
        }
    }
    
    /**
     * stateHolder comes first and kind second, the reverse of the order used by the other
     * kind-based callbacks.
     */
    public GameStateUpdateFunction(final y1_2 stateHolder, final int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }
}
