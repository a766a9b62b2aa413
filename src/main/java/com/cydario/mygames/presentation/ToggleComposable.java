/*
 * Function2 that re-invokes the PaddedSectionWrapper composable with the captured modifier,
 * enabled flag, content and both flag words, using only the Composer from its first argument.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final h1.g_2 $content;
    public final int $$dirty1;
    public final int $$changed;

    /**
     * The changed and dirty arguments fill $$changed and $$dirty1; both reach PaddedSectionWrapper
     * in that order.
     */
    public ToggleComposable(Modifier modifier, boolean enabled, h1.g_2 content, int changed, int dirty) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
        this.$$dirty1 = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The flags come first here, and the enabled flag comes last, after the content.
        return MyGamesScreenKt.PaddedSectionWrapper(this.$$changed, this.$$dirty1, composer, this.$modifier, this.$content, this.$enabled);
    }
}
