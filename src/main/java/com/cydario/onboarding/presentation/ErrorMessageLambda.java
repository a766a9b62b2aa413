/*
 * A Function2 that composes ContinueButtonKt.ContinueButton from the captured text, enabled flag
 * and click callback with the given Composer, and returns Unit. The integer argument of invoke is
 * discarded.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageLambda implements Function2 {
    public final String arg$text;
    public final boolean arg$enabled;
    public final Function0 arg$onClick;
    public final int arg$changed;
    public final int arg$pressedState;

    public ErrorMessageLambda(String str, boolean z, Function0 function0, int i, int i2) {
        this.arg$text = str;
        this.arg$enabled = z;
        this.arg$onClick = function0;
        this.arg$changed = i;
        this.arg$pressedState = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();

        // OR-ing 1 into arg$changed sets bit 0 before a3_2.a, so 6 becomes 7 and 7 stays 7.
        // arg$pressedState is passed unchanged as the final argument.
        ContinueButtonKt.ContinueButton(this.arg$text, this.arg$enabled, this.arg$onClick, foo, a3_2.a(this.arg$changed | 1), this.arg$pressedState);
        return Unit.INSTANCE;
    }
}
