/*
 * Replays a PremiumBadgePreview call for Compose with the Composer and the stored key, returning
 * its result; the integer argument passed at call time is unboxed and not used.
 */
package com.cydario.upgrade.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class UpgradeScreenStateLambda implements Function2 {
    public final int key;

    public UpgradeScreenStateLambda(int key) {
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        return UpgradeScreensKt.PremiumBadgePreview(composer, this.key);
    }
}
