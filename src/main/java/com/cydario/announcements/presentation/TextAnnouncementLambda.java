/*
 * Holds a title, a message, a flag, a modifier and a saved int for one announcement header, and
 * passes them to AnnouncementHeaderWrapper whenever the composer invokes it.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextAnnouncementLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final String message;
    public final Modifier modifier;
    public final String title;

    public TextAnnouncementLambda(String str, String str2, boolean z, Modifier modifier2, int i2) {
        this.title = str;
        this.message = str2;
        this.flag = z;
        this.modifier = modifier2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The wrapper takes changed and the composer first, then the modifier, title, message and
        // flag, unlike the constructor's (title, message, flag, modifier, changed) order.
        return AnnouncementPopupKt.AnnouncementHeaderWrapper(this.changed, composer, this.modifier, this.title, this.message, this.flag);
    }
}
