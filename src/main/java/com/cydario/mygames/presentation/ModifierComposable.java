/*
 * Function2 that re-invokes the TitledSection composable with the captured modifier, index,
 * content and change flags, using only the Composer from its first argument.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final int $changed;
    public final h1.g_2 content;

    /**
     * The flags parameter is stored as $changed, and its value reaches TitledSection unchanged.
     */
    public ModifierComposable(Modifier modifier, int index, h1.g_2 content, int flags) {
        this.modifier = modifier;
        this.$changed = flags;
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // TitledSection takes the index and flags before the Composer, and the modifier and
        // content after it.
        return MyGamesScreenKt.TitledSection(this.index, this.$changed, composer, this.modifier, this.content);
    }
}
