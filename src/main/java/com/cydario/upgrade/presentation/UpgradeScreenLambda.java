/*
 * Replays a SubscriptionSuccessPreview call for Compose, passing the stored key, the Composer and
 * the onClick callback, and returns that call's result; the incoming int argument is ignored.
 */
package com.cydario.upgrade.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpgradeScreenLambda implements Function2 {
    public final Function0 onClick;
    public final int key;

    public UpgradeScreenLambda(Function0 onClick, int key) {
        this.onClick = onClick;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        return UpgradeScreensKt.SubscriptionSuccessPreview(this.key, composer, this.onClick);
    }
}
