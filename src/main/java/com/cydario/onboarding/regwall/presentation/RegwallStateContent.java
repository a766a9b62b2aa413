/*
 * Composable body that renders BurstRaysBackgroundSection for the stored DensityKt item with the
 * stored change flags. It casts the first argument to Composer and ignores the second.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;

import units.DensityKt;

import kotlin.jvm.functions.Function2;

public final class RegwallStateContent implements Function2 {
    public final DensityKt item;
    public final int changed;

    public RegwallStateContent(DensityKt item, int changed) {
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return RegwallScreenKt.BurstRaysBackgroundSection(this.changed, (Composer) composer, this.item);
    }
}
