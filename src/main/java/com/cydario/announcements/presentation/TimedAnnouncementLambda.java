/*
 * Stores a title, a long duration, a modifier and a saved int, and re-issues AnnouncementTitle
 * with them each time the composer calls it.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimedAnnouncementLambda implements Function2 {
    public final int changed;
    public final long durationMillis;
    public final Modifier modifier;
    public final String title;

    /**
     * The constructor takes (changed, duration, modifier, title). For example, (0, 3000L, m, "Hi")
     * keeps durationMillis 3000, changed 0 and title "Hi".
     */
    public TimedAnnouncementLambda(int i2, long j2, Modifier modifier2, String str) {
        this.title = str;
        this.durationMillis = j2;
        this.modifier = modifier2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.AnnouncementTitle(this.changed, this.durationMillis, composer, this.modifier, this.title);
    }
}
