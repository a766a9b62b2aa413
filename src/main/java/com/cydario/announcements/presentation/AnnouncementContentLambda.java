/*
 * Holds the arguments for rendering one piece of announcement content, including its description
 * text, a long duration and a flag. It replays them into AnnouncementContentWrapper each time the
 * Compose runtime invokes it with a composer.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.announcements.model.AnnouncementContent2;

import kotlin.jvm.functions.Function2;

public final class AnnouncementContentLambda implements Function2 {
    public final AnnouncementContent2 content;
    public final String contentDescription;
    public final long durationMillis;
    public final boolean flag;
    public final Modifier modifier;
    public final int changed;

    public AnnouncementContentLambda(AnnouncementContent2 announcementContent2, String str, long j2, boolean z, Modifier modifier, int i2) {
        this.content = announcementContent2;
        this.contentDescription = str;
        this.durationMillis = j2;
        this.flag = z;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The wrapper's argument order differs from the constructor's: changed and the duration
        // come first, then the composer.
        return AnnouncementPopupKt.AnnouncementContentWrapper(this.changed, this.durationMillis, composer, this.modifier, this.content, this.contentDescription, this.flag);
    }
}
