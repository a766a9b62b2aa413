/*
 * Function2 that renders the GameSectionListPreview lambda with the Composer from its first
 * argument and the captured $test value, ignoring its second argument.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexComposable implements Function2 {
    public final int $test;

    public IndexComposable(int test) {
        this.$test = test;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The result of the preview lambda is returned as is.
        return MyGamesScreenKt.GameSectionListPreview$lambda$34(composer, this.$test);
    }
}
