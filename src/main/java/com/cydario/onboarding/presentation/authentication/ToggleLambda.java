/*
 * Two no-argument callbacks selected by opcode: 0 flips a Boolean MutableState, and any other
 * opcode returns v2.o_2.d for the target.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleLambda implements Function0 {
    public final int opcode;
    public final Object target;

    public ToggleLambda(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                MutableState state = (MutableState) this.target;
                // Reads the state, then writes its negation, so true becomes false and false
                // becomes true; a null or non-Boolean value throws during unboxing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                return v2.o_2.d((v2.o_2) this.target);
        }
    }
}
