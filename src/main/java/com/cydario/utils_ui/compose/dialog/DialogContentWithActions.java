/*
 * Replays ConnectionLostDialogKt.DialogWithState with a stored DialogState, three ints and confirm
 * and dismiss callbacks whenever invoked with a Composer. The callee takes its arguments in a
 * different order from the constructor: the three ints and the flags first, then the composer, the
 * state and the callbacks.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.composables.core.DialogState;

public final class DialogContentWithActions implements Function2 {
    public final DialogState actions;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public DialogContentWithActions(DialogState actions, int arg1, int arg2, int arg3,
                                    Function0 onConfirm, Function0 onDismiss, int changed) {
        this.actions   = actions;
        this.arg1      = arg1;
        this.arg2      = arg2;
        this.arg3      = arg3;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed   = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value with bit 0 set, e.g. 4 becoming 5, goes through a3_2.a; the
        // incoming Integer is unused after the cast.
        int n = a3_2.a(this.changed | 1);
        ConnectionLostDialogKt.DialogWithState(this.arg1, this.arg2, this.arg3, n, composer, this.actions, this.onConfirm, this.onDismiss);
        return Unit.INSTANCE;
    }
}
