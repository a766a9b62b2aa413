/*
 * One-argument function whose behaviour depends on the kind set at construction. Kind 0 draws the
 * backdrop from an e_2 argument, kind 1 takes a Number and returns d0_2.b, and any other kind
 * unboxes a long and returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import drawing.e_2;

import kotlin.Unit;
import kotlin.collections.d0_2;
import kotlin.jvm.functions.Function1;

public final class MapIndexedMapper implements Function1 {
    public final int kind;

    public MapIndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ProgressStepsDrawer.drawBackdrop((e_2) obj);
            case 1:
                ((Number) obj).intValue();
                return d0_2.b;
            default:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
        }
    }
}
