/*
 * Function chosen by kind. Kind 0 resets the sounds state to SoundsState(false, false). Kind 1
 * returns its argument cast to d9.d_2.b_2. Kind 2 delegates to v2.y0_2.k. Other kinds unbox a Long
 * and return Unit.
 */
package com.cydario.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class SettingsStateReducer implements Function1 {
    public final int kind;

    public SettingsStateReducer(int i9) {
        this.kind = i9;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((SoundsSettingsViewModel.SoundsState) ((IntentContext) obj).getState()).getClass();
                return new SoundsSettingsViewModel.SoundsState(false, false);
            case 1:
                return (d9.d_2.b_2) obj;
            case 2:
                return v2.y0_2.k(obj);
            default:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
        }
    }
}
