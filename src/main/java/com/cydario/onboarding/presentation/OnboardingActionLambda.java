/*
 * A Function2 that composes SectionKt.Section from seven captured values and the Composer it
 * receives, and returns Unit. The values are a b0.j_2, a modifier, a b0.e_2.l_2, a Function1, an
 * h1.g_2 and two ints.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingActionLambda implements Function2 {
    public final b0.j_2 arg$state;
    public final androidx.compose.ui.d_2 arg$modifier;
    public final b0.e_2.l_2 arg$layout;
    public final Function1 arg$onAction;
    public final h1.g_2 arg$style;
    public final int arg$changed;
    public final int arg$flags;

    /**
     * The constructor's parameter names differ from the fields: buttonScope is stored in
     * arg$state, and action in arg$layout.
     */
    public OnboardingActionLambda(b0.j_2 buttonScope, androidx.compose.ui.d_2 modifier, b0.e_2.l_2 action, Function1 function, h1.g_2 style, int i, int i2) {
        this.arg$state = buttonScope;
        this.arg$modifier = modifier;
        this.arg$layout = action;
        this.arg$onAction = function;
        this.arg$style = style;
        this.arg$changed = i;
        this.arg$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        // arg$changed gets bit 0 forced on before a3_2.a (for example, 4 becomes 5), while
        // arg$flags goes through untouched as the last argument.
        SectionKt.Section(this.arg$state, this.arg$modifier, this.arg$layout, this.arg$onAction, this.arg$style, foo, a3_2.a(this.arg$changed | 1), this.arg$flags);
        return Unit.INSTANCE;
    }
}
