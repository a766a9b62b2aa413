/*
 * Captures the arguments of a composable call and replays them when Compose invokes it with a
 * Composer: invoke forwards state, onAction, modifier and the stored changed value to
 * ParentalGateDialogKt.QuestionFormWrapper and returns its result.
 */
package com.cydario.upgrade.parentalgate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParentalGateActionLambda implements Function2 {
    public final ParentalGateViewModel.ViewState state;
    public final Function1 onAction;
    public final Modifier modifier;
    public final int changed;

    public ParentalGateActionLambda(ParentalGateViewModel.ViewState state, Function1 onAction, Modifier modifier, int changed) {
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The incoming int is unboxed and dropped, so QuestionFormWrapper gets the changed value
        // captured at construction.
        return ParentalGateDialogKt.QuestionFormWrapper(this.changed, composer, this.modifier, this.state, this.onAction);
    }
}
