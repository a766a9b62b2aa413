/*
 * Composable body that shows RegWallDialog with the stored enabled flag, callback and modifier,
 * passing a3_2.a(1) as its flags. The onClose field holds whatever callback the constructor got as
 * onAction. The constructor's changed value is not stored.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegwallScreenContent implements Function2 {
    public final Function1 onClose;
    public final Modifier modifier;
    public final boolean enabled;

    public RegwallScreenContent(boolean enabled, Function1 onAction, Modifier modifier, int changed) {
        this.enabled = enabled;
        this.onClose = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        RegWallKt.RegWallDialog(this.enabled, this.onClose, this.modifier, (Composer) composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
