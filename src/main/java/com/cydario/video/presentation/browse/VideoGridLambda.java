/*
 * Stores the arguments of a SectionTitle call: a selected index, item list, two float sizes, a
 * selection callback, a theme and two flag words. On invoke it replays them with the given
 * Composer and returns whatever SectionTitle returns.
 */
package com.cydario.video.presentation.browse;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoGridLambda implements Function2 {
    public final int selectedIndex;
    public final List items;
    public final float itemWidth;
    public final float itemHeight;
    public final Function1 onSelect;
    public final h1.g_2 theme;
    public final int flags;
    public final int changedFlags;

    public VideoGridLambda(int selectedIndex, List items, float itemWidth, float itemHeight, Function1 onSelect, h1.g_2 theme, int flags, int changedFlags) {
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.onSelect = onSelect;
        this.theme = theme;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The argument order differs from the fields. The two floats come first, then
        // selectedIndex, both flag words, the Composer, the theme, items and onSelect last.
        return BrowseScreenKt.SectionTitle(this.itemWidth, this.itemHeight, this.selectedIndex, this.flags, this.changedFlags, composer, this.theme, this.items, this.onSelect);
    }
}
