/*
 * Supplies a value on demand, picked by variant: variant 0 reads the target's getValue as a Number
 * and boxes it as a Float, and any other variant returns o0_2.G2 applied to the target.
 */
package com.cydario.quests.presentation.composables;

import kotlin.jvm.functions.Function0;

import v.o0_2;

public final class FloatStateLambda implements Function0 {
    public final int variant;
    public final Object target;

    public FloatStateLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Any Number type is accepted here and narrowed to float.
                return Float.valueOf(((Number) ((ba.c_2) this.target).getValue()).floatValue());
            default:
                return o0_2.G2((o0_2) this.target);
        }
    }
}
