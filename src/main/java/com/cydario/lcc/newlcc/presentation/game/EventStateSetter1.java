/*
 * A one-argument callback that writes its argument into a Compose MutableState and returns Unit.
 * Kind 0 rebuilds a j_2 value through j_2.a from its d() result, and any other kind stores the
 * argument as a List.
 */
package com.cydario.lcc.newlcc.presentation.game;

import h3.j_2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventStateSetter1 implements Function1 {
    public final int kind;
    public final MutableState state;

    public EventStateSetter1(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a j_2, or the cast throws ClassCastException before the
                // state is written.
                j_2 value = j_2.a(((j_2) obj).d());
                this.state.setValue(value);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                MutableState state = this.state;
                // The list branch skips the write when the state is null; the kind 0 branch has no
                // such check.
                if (state != null) {
                    state.setValue(list);
                }
                return Unit.INSTANCE;
        }
    }
}
