/*
 * Forwards a stored DialogState, three ints and confirm and dismiss callbacks to
 * ConnectionLostDialogKt.ConnectionLostDialogWithState when invoked, and returns whatever that
 * call returns instead of Unit.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.composables.core.DialogState;

public final class DialogWrapperContentAlt implements Function2 {
    public final DialogState actions;
    public final Function0 onConfirm;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final Function0 onDismiss;

    public DialogWrapperContentAlt(DialogState actions, Function0 onConfirm, int arg1, int arg2,
                                   int arg3, Function0 onDismiss) {
        this.actions = actions;
        this.onConfirm = onConfirm;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unlike the other wrappers here, the incoming Integer is the flags value itself. It is
        // unboxed, which throws on null, and passed on as is, without setting bit 0 or applying
        // a3_2.a.
        int changed = (Integer) changedArg;
        return ConnectionLostDialogKt.ConnectionLostDialogWithState(this.arg1, this.arg2, this.arg3, changed,
                composer, this.actions, this.onConfirm, this.onDismiss);
    }
}
