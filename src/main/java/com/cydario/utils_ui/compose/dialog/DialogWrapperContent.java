package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogWrapperContent implements Function2 {
    public final d_2 modifier;
    public final int arg1, arg2, arg3;
    public final Function0 onConfirm, onDismiss;
    public final int changed;

    public DialogWrapperContent(d_2 modifier, int arg1, int arg2, int arg3, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.modifier   = modifier;
        this.arg1      = arg1;
        this.arg2       = arg2;
        this.arg3       = arg3;
        this.onConfirm  = onConfirm;
        this.onDismiss  = onDismiss;
        this.changed   = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is only cast, so a null or non-Integer argument throws. The
        // stored changed is passed on with its lowest bit set.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The three ints and changed come first, then the composer, modifier and both callbacks.
        return ConnectionLostDialogKt.ConnectionLostDialog(this.arg1, this.arg2, this.arg3, this.changed | 1, composer, this.modifier, this.onConfirm, this.onDismiss);
    }
}
