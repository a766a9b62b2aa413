/*
 * Restart lambda for the password field. It keeps the modifier, current text, change callback and
 * flags of the original call and replays them into PasswordField when recomposing.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final Modifier $modifier;
    public final String $value;
    public final Function1 $onValueChange;
    public final int $$changed;

    public TextLambda(Modifier modifier, String value, Function1 onValueChange, int changed) {
        this.$modifier = modifier;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured flags reach PasswordField; the runtime's changed argument is unboxed
        // and goes no further.
        return AuthenticationComposablesKt.PasswordField(this.$$changed, composer, this.$modifier, this.$value, this.$onValueChange);
    }
}
