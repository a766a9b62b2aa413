/*
 * Composable body that re-enters RegwallScreen with the stored modifier and action callback. The
 * constructor's changed value is not stored. The call passes a3_2.a(1) as its flags, and invoke
 * ignores its own second argument.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegwallContentHost implements Function2 {
    public final Function1 onAction;
    public final Modifier modifier;

    public RegwallContentHost(int changed, Modifier modifier, Function1 onAction) {
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        RegwallScreenKt.RegwallScreen(a3_2.a(1), (Composer) composer, this.modifier, this.onAction);
        return Unit.INSTANCE;
    }
}
