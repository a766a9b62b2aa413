/*
 * Stores an index, a flag, a modifier and a saved int, and passes them to AnnouncementAnimation
 * each time the composer invokes it.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FlaggedIndexAnnouncementLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final int index;
    public final Modifier modifier;

    /**
     * The parameters are (index, changed, modifier, flag), so (1, 0, m, false) keeps index 1 and
     * changed 0. Swapping the two ints would change which index is drawn.
     */
    public FlaggedIndexAnnouncementLambda(int i2, int i3, Modifier modifier2, boolean z) {
        this.index = i2;
        this.flag = z;
        this.modifier = modifier2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.AnnouncementAnimation(this.index, this.changed, composer, this.modifier, this.flag);
    }
}
