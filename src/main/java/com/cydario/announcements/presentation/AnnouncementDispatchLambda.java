/*
 * Wraps one of three zero-argument callbacks in a single class. An int selector picks the
 * callback, and the untyped target is cast at call time to the type that callback needs.
 */
package com.cydario.announcements.presentation;

import com.cydario.announcements.model.AnnouncementAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.room.f0_2;

public final class AnnouncementDispatchLambda implements Function0 {
    public final int action;
    public final Object target;

    public AnnouncementDispatchLambda(int i2, Object obj) {
        this.action = i2;
        this.target = obj;
    }

    // The selector picks which of the merged callbacks runs against the target.
    @Override
    public final Object invoke() {
        switch (this.action) {
            // Selector 0 treats the target as a one-argument callback and passes it the shared
            // OnDismiss action.
            case 0:
                ((Function1) this.target).invoke(AnnouncementAction.OnDismiss.instance);
                return Unit.a;
            case 1:
                return f0_2.a((f0_2) this.target);
            // Any selector other than 0 or 1, such as 2 or -1, lands here. The target must then
            // match this cast, or a ClassCastException is thrown.
            default:
                l2.s_2.a((v0.a_2) this.target);
                return Unit.a;
        }
    }
}
