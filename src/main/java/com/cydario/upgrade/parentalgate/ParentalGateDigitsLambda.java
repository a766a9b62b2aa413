/*
 * Captures state, onAction, modifier and changed, and when Compose invokes it with a Composer
 * forwards them to ParentalGateDialogKt.DialogBodyWrapper, returning that call's result.
 */
package com.cydario.upgrade.parentalgate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParentalGateDigitsLambda implements Function2 {
    public final ParentalGateViewModel.ViewState state;
    public final Function1 onAction;
    public final Modifier modifier;
    public final int changed;

    public ParentalGateDigitsLambda(ParentalGateViewModel.ViewState state, Function1 onAction, Modifier modifier, int changed) {
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The second argument is unboxed and discarded; only the captured changed value reaches
        // DialogBodyWrapper, so the integer passed at call time has no effect.
        return ParentalGateDialogKt.DialogBodyWrapper(this.changed, composer, this.modifier, this.state, this.onAction);
    }
}
