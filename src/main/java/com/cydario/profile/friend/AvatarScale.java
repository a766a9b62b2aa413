/*
 * Function0 whose behaviour depends on kind. Kind 0 runs the wrapped Function0 and returns Unit.a,
 * kind 1 returns CKViewModel.sideEffectFlowWithLogs for the wrapped view model, and any other kind
 * returns the Boolean read from the wrapped y1_2.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.y1_2;
import com.cydario.utils_ui.mvi.CKViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarScale implements Function0 {
    public final int kind;
    public final Object target;

    public AvatarScale(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                obj = Unit.a;
                break;
            case 1:
                return CKViewModel.sideEffectFlowWithLogs((CKViewModel) this.target);
            default:
                // The target must be a y1_2 holding a Boolean, or the cast throws
                // ClassCastException; a null value throws NullPointerException in booleanValue().
                Boolean bool = (Boolean) ((y1_2) this.target).getValue();
                bool.booleanValue();
                return bool;
        }
        return obj;
    }
}
