/*
 * Keeps two click callbacks and a dirty mask, so that
 * GuestPuzzlesScreenKt.GuestPuzzlesIllustration can be called again through Function2, with the
 * stored $$dirty passed instead of invoke's second argument.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestTextLambda implements Function2 {
    public final Function0 $onFirstClick;
    public final Function0 $onSecondClick;
    public final int $$dirty;

    public GuestTextLambda(Function0 onFirstClick, Function0 onSecondClick, int dirty) {
        this.$onFirstClick = onFirstClick;
        this.$onSecondClick = onSecondClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return GuestPuzzlesScreenKt.GuestPuzzlesIllustration(this.$$dirty, (Composer) composer, this.$onFirstClick, this.$onSecondClick);
    }
}
