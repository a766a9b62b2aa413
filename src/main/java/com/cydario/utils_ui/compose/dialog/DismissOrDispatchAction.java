/*
 * Zero-argument callback whose effect depends on kind. The target and action are untyped and only
 * cast when invoked, so a mismatch between kind and the stored objects throws a ClassCastException
 * at that point, not at construction.
 */
package com.cydario.utils_ui.compose.dialog;

import handlers.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.composables.core.DialogState;

public final class DismissOrDispatchAction implements Function0 {
    public final int kind;
    public final Object target, action;

    public DismissOrDispatchAction(int kind, Object target, Object action) {
        this.kind   = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // kind 0 hides the dialog and runs the callback, any other kind hands the action to the handler
        switch (this.kind) {
            case 0:
                DialogState actions = (DialogState) this.target;
                Function0 callback = (Function0) this.action;
                actions.setVisible(false);
                callback.invoke();
                return Unit.INSTANCE;

            // Any kind other than 0 lands here, so 1 and 7 behave the same.
            default:
                ActionHandler handler = (ActionHandler) this.target;
                handler.handle(this.action);
                return Unit.INSTANCE;
        }
    }
}
