/*
 * Zero-argument callback that returns a boxed Float read from its target. The type field chooses
 * how that target is read.
 */
package com.cydario.onboarding.presentation.signup.password;

import kotlin.jvm.functions.Function0;

import v.FriendComposeLambda6;

public final class PasswordFloatProvider implements Function0 {
    public final int type;
    public final Object target;

    public PasswordFloatProvider(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        float floatValue;
        // Type 0 expects a ba.c_2 whose getValue yields a Number. Any other type expects a
        // FriendComposeLambda6. A mismatched target throws ClassCastException.
        switch (this.type) {
            case 0:
                floatValue = ((Number) ((ba.c_2) this.target).getValue()).floatValue();
                break;
            default:
                floatValue = FriendComposeLambda6.getFloatValue((FriendComposeLambda6) this.target);
                break;
        }
        return Float.valueOf(floatValue);
    }
}
