/*
 * Wraps another composable lambda so that it runs only when composer.p returns true for the
 * incoming flags; otherwise composer.E() is called.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableContent implements Function2 {
    public final Function2 $content;

    public SkippableContent(Function2<? super Composer, ? super Integer, Unit> content) {
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        if (composer.p(flags & 1, (flags & 3) != 2)) {
            // The wrapped content always receives 0 as its flags, whatever value came in.
            this.$content.invoke(composer, 0);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
