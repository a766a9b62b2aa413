/*
 * Stores the arguments of one announcement item call so the composer can later re-invoke
 * AnnouncementItemWrapper with the same page, modifier, flag and saved int.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.announcements.model.AnnouncementPage;

import kotlin.jvm.functions.Function2;

public final class AnnouncementCardLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final AnnouncementPage page;
    public final Modifier modifier;

    public AnnouncementCardLambda(AnnouncementPage announcementPage, Modifier modifier, boolean z, int i2) {
        this.page = announcementPage;
        this.modifier = modifier;
        this.flag = z;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.AnnouncementItemWrapper(this.changed, composer, this.modifier, this.page, this.flag);
    }
}
