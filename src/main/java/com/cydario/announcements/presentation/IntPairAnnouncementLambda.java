/*
 * Keeps an icon resource id, a modifier and a saved int, and on each composer call forwards them
 * to AnnouncementIconWrapper.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IntPairAnnouncementLambda implements Function2 {
    public final int changed;
    public final int iconRes;
    public final Modifier modifier;

    /**
     * The second int is stored as changed, not as a second resource id: (3, 0, m) keeps iconRes 3
     * and changed 0.
     */
    public IntPairAnnouncementLambda(int i2, int i3, Modifier modifier2) {
        this.iconRes = i2;
        this.modifier = modifier2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.AnnouncementIconWrapper(this.iconRes, this.changed, composer, this.modifier);
    }
}
