/*
 * Replays an UpgradeComposables.UpgradeContent call for Compose with the captured modifier,
 * enabled and visible flags, title and the two callbacks, then returns Unit.
 */
package com.cydario.upgrade.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpgradeScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final String title;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * The changed argument is not stored; invoke passes the value a3_2.a(1) returns as the final
     * argument instead.
     */
    public UpgradeScreenContentLambda(Modifier modifier, boolean enabled, boolean visible, String title, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.title = title;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The int passed at call time was unboxed and discarded above, so only this computed value
        // reaches UpgradeContent.
        int a = a3_2.a(1);
        UpgradeComposables.UpgradeContent(this.modifier, this.enabled, this.visible, this.title, this.onConfirm, this.onDismiss, composer, a);
        return Unit.INSTANCE;
    }
}
