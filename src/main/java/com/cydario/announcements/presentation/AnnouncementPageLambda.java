/*
 * Captures a page count, the current page, a modifier and a saved int so the composer can re-run
 * PageIndicatorWrapper with them.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AnnouncementPageLambda implements Function2 {
    public final int changed;
    public final int page;
    public final int pageCount;
    public final Modifier modifier;

    /**
     * The constructor order is count, page, changed, modifier. For example, new
     * AnnouncementPageLambda(5, 2, 0, m) stores pageCount 5, page 2 and changed 0.
     */
    public AnnouncementPageLambda(int i2, int i3, int i4, Modifier modifier2) {
        this.pageCount = i2;
        this.page = i3;
        this.modifier = modifier2;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AnnouncementPopupKt.PageIndicatorWrapper(this.pageCount, this.page, this.changed, composer, this.modifier);
    }
}
