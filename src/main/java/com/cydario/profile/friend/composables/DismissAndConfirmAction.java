/*
 * Wraps a confirm callback for a dialog button. Both references are fixed at construction and
 * reused on every invoke, which returns Unit as a Kotlin Function0 must.
 */
package com.cydario.profile.friend.composables;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action that hides the dialog and then invokes the confirmation callback.
 */
public final class DismissAndConfirmAction implements Function0 {
    public final DialogState state;
    public final Function0 onConfirm;

    public DismissAndConfirmAction(DialogState actions, Function0 onConfirm) {
        this.state = actions;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        // The dialog is hidden first, so the callback already sees it invisible.
        this.state.setVisible(false);
        this.onConfirm.invoke();
        return Unit.INSTANCE;
    }
}
