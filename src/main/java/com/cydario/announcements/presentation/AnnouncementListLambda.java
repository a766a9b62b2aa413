package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;

import f0.k0_2;

import java.util.List;

/**
 * Per-page content: gets a scope, a page index, a composer and an Integer, which is then dropped.
 */
public final class AnnouncementListLambda implements fi.o_2 {
    public final List pages;

    public AnnouncementListLambda(List list) {
        this.pages = list;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        k0_2 scope = (k0_2) obj;
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj3;
        ((Integer) obj4).intValue();
        // The index selects from the captured pages list.
        return AnnouncementPopupKt.AnnouncementPage(this.pages, scope, intValue, composer);
    }
}
