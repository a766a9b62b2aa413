/*
 * Composable body that renders TopBarScaffoldSection with the close callback and change flags
 * captured at construction. It casts the first argument to Composer and ignores the second.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RegwallButtonContent implements Function2 {
    public final Function0 content;
    public final int changed;

    public RegwallButtonContent(Function0 onClose, int changed) {
        this.content = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return RegwallScreenKt.TopBarScaffoldSection(this.changed, (Composer) composer, this.content);
    }
}
