/*
 * Callback that updates a Boolean MutableState. Type 0 flips the stored value, and any other type
 * sets it to true.
 */
package com.cydario.onboarding.presentation.signup.password;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TogglePasswordVisibility implements Function0 {
    public final int type;
    public final MutableState state;

    public TogglePasswordVisibility(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MutableState state = this.state;
                // Reads the state, then writes its negation: false becomes true and true becomes
                // false. A null or non-Boolean stored value fails when it is unboxed.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Not a toggle: calling this repeatedly leaves the state true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
