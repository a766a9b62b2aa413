/*
 * Captures an icon resource, a text resource, a Modifier and a click callback, and replays them
 * through RewardsComposablesKt.RewardsIconLabel with the Composer passed to invoke.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListFormatter implements Function2 {
    public final int iconRes;
    public final int textRes;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ListFormatter(int iconRes, int textRes, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Integer argument is cast, then ignored. changed and defaults go through as stored,
        // and RewardsIconLabel's own return value becomes invoke's result.
        return RewardsComposablesKt.RewardsIconLabel(this.iconRes, this.textRes, this.changed, this.defaults, composer, this.modifier, this.onClick);
    }
}
