package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.announcements.model.AnnouncementContent;

import app.ui.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the popup arguments until the composer invokes it.
 */
public final class AnnouncementListItemLambda implements Function2 {
    public final j0_2 actions;
    public final AnnouncementContent content;
    public final Function1 onAction;

    public AnnouncementListItemLambda(j0_2 challengeActions, AnnouncementContent announcementContent, Function1 function1, int i2) {
        this.actions = challengeActions;
        this.content = announcementContent;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used; the second argument is unboxed, so null throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument is computed on each call; the constructor's int is not stored.
        AnnouncementPopupKt2.AnnouncementPopup(this.actions, this.content, this.onAction, composer, a3_2.a(1));
        return Unit.a;
    }
}
