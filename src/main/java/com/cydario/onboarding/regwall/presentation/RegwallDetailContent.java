/*
 * Composable body that renders AvatarPreviewPanel with the modifier and change flags captured at
 * construction. It casts the first argument to Composer and ignores the second.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RegwallDetailContent implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public RegwallDetailContent(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return RegwallScreenKt.AvatarPreviewPanel(this.changed, (Composer) composer, this.modifier);
    }
}
