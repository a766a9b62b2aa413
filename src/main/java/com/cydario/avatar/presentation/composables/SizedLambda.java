/*
 * Defers an AvatarGemComposables.showGemCount call, passing the two stored ints first, then the
 * Composer, Modifier and click handler, and returns that call's result.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedLambda implements Function2 {
    public final int width;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int height;

    /**
     * The constructor takes width then height, matching the first two showGemCount arguments, even
     * though the fields are declared in a different order.
     */
    public SizedLambda(int width, int height, Modifier modifier, Function0 onClick) {
        this.width = width;
        this.modifier = modifier;
        this.onClick = onClick;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return AvatarGemComposables.showGemCount(this.width, this.height, composer, this.modifier, this.onClick);
    }
}
