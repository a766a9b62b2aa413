/*
 * Replays a ContinuePromptWrapper call for Compose, passing the stored changed value, the Composer
 * and the stored modifier, and returns that call's result.
 */
package com.cydario.upgrade.parentalgate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ParentalGateTitleLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ParentalGateTitleLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The integer argument is ignored; only the value captured at construction is used.
        return ParentalGateDialogKt.ContinuePromptWrapper(this.changed, composer, this.modifier);
    }
}
