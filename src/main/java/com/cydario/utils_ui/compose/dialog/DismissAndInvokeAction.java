/*
 * Callback that hides the dialog, then runs onConfirm and returns Unit.
 */
package com.cydario.utils_ui.compose.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.composables.core.DialogState;

public final class DismissAndInvokeAction implements Function0 {
    public final DialogState actions;
    public final Function0 onConfirm;

    public DismissAndInvokeAction(DialogState actions, Function0 onConfirm) {
        this.actions = actions;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        // Hiding comes first, so onConfirm already sees the state set to not visible.
        this.actions.setVisible(false);
        this.onConfirm.invoke();
        return Unit.INSTANCE;
    }
}
