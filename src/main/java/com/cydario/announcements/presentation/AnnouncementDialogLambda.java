/*
 * Re-runs AnnouncementPopupContent with a stored content, dismiss callback and modifier whenever
 * the composer calls it, and returns Unit.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.announcements.model.AnnouncementContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnnouncementDialogLambda implements Function2 {
    public final AnnouncementContent content;
    public final Function0 onDismiss;
    public final Modifier modifier;

    public AnnouncementDialogLambda(AnnouncementContent announcementContent, Function0 function0, Modifier modifier, int i2) {
        this.content = announcementContent;
        this.onDismiss = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the Integer argument is unboxed and discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument is computed from the constant 1 on each call instead of being taken
        // from a field.
        AnnouncementPopupKt.AnnouncementPopupContent(this.content, this.onDismiss, this.modifier, composer, a3_2.a(1));
        return Unit.a;
    }
}
