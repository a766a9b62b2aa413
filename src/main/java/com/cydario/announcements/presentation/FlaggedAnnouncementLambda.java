/*
 * Stores a resource id, a flag, a modifier and a saved int, and replays them into
 * AnnouncementAnimationWrapper whenever the composer invokes it.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FlaggedAnnouncementLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final Modifier modifier;
    public final int resourceId;

    /**
     * The parameter order (resourceId, changed, modifier, flag) differs from the field order. For
     * example, (7, 0, m, true) stores resourceId 7, changed 0 and flag true.
     */
    public FlaggedAnnouncementLambda(int i2, int i3, Modifier modifier2, boolean z) {
        this.resourceId = i2;
        this.flag = z;
        this.modifier = modifier2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.AnnouncementAnimationWrapper(this.resourceId, this.changed, composer, this.modifier, this.flag);
    }
}
