/*
 * A no-argument callback whose action is picked by kind; kind 0 sends RetryClicked to a Function1
 * target and returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionSwitch1 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionSwitch1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 1 returns whatever t0.g_2.a gives back, while any kind above 1 calls L2 on the
        // target and then returns Boolean.TRUE in every case.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(LiveChessGameViewModel.Event.RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return t0.g_2.a((t0.g_2) this.target);
            default:
                androidx.compose.foundation.a_2.L2((androidx.compose.foundation.a_2) this.target);
                return Boolean.TRUE;
        }
    }
}
