/*
 * A no-argument callback: kind 0 sends ClickEntryPoint to a Function1 target and returns Unit, and
 * any other kind passes the target to xi.d_2.i and returns its result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickOrDelegate implements Function0 {
    public final int kind;
    public final Object target;

    public ClickOrDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target must have the type that the kind expects, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(LiveChessGameViewModel.Event.ClickEntryPoint.INSTANCE);
                return Unit.INSTANCE;
            default:
                return xi.d_2.i((xi.d_2) this.target);
        }
    }
}
