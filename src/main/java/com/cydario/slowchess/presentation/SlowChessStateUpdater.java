/*
 * Callback that takes an h3.j_2 value, rebuilds one from its d() result through h3.j_2.a, and
 * stores that in the captured state holder.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlowChessStateUpdater implements Function1 {
    public final y1_2 $state;

    public SlowChessStateUpdater(y1_2 mutableState2) {
        this.$state = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not an h3.j_2 fails the cast before the state is touched.
        this.$state.setValue(h3.j_2.a(((h3.j_2) obj).d()));
        return Unit.INSTANCE;
    }
}
