/*
 * Replays an AskParentsWrapper call for Compose, passing the stored key, the Composer and the
 * stored modifier.
 */
package com.cydario.upgrade.parentalgate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ParentalGateContentLambda implements Function2 {
    /**
     * Holds the Modifier despite its name; key holds the constructor's changed value, and the
     * incoming int flag is ignored.
     */
    public final Modifier content;
    public final int key;

    public ParentalGateContentLambda(Modifier modifier, int changed) {
        this.content = modifier;
        this.key = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        return ParentalGateDialogKt.AskParentsWrapper(this.key, composer, this.content);
    }
}
