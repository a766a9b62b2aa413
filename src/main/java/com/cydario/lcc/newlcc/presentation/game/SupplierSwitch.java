/*
 * Supplies a value by kind: 0 gives a list holding the PlayTenSecondSound action, 1 gives a random
 * UUID, and any other kind gives the shared ti.b_2.e value.
 */
package com.cydario.lcc.newlcc.presentation.game;

import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SupplierSwitch implements Function0 {
    public final int kind;

    public SupplierSwitch(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CollectionsKt.D(LiveChessGameViewModel.Action.PlayTenSecondSound.INSTANCE);
            case 1:
                // A new random UUID comes back on every call, so the result is not stable from one
                // call to the next.
                return UUID.randomUUID();
            default:
                int value = mi.b1_2.c;
                return ti.b_2.e;
        }
    }
}
