/*
 * Replays TabRowComponents.TabRowPlaceholder with the captured modifier and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierOnlyLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;

    public ModifierOnlyLambda(final androidx.compose.ui.d_2 modifier, final int n) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The flags are always a3_2.a(1), independent of construction, and they are passed before
        // the composer and the modifier.
        TabRowComponents.TabRowPlaceholder(androidx.compose.runtime.a3_2.a(1), composer, this.modifier);
        return Unit.INSTANCE;
    }
}
