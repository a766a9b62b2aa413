/*
 * Holds the arguments for SheetDialogs.showSheetWithTitle and replays that call when invoked with
 * a Composer and an Integer, returning Unit.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import app.ui.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogContent implements Function2 {
    public final u1_2 state;
    public final String text;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Flags from the site that built this object, forwarded with bit 0 set, so 4 becomes 5.
     */
    public final int changed;

    public AlertDialogContent(u1_2 state, String text, Function0 onConfirm,
                              Function0 onDismiss, int changed) {
        this.state     = state;
        this.text      = text;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed   = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The cast just above throws on a null or non-Integer second argument, but its value is
        // never used; the stored changed value supplies the flags instead.
        int n = a3_2.a(this.changed | 1);
        SheetDialogs.showSheetWithTitle(this.state, this.text, this.onConfirm, this.onDismiss, composer, n);
        return Unit.INSTANCE;
    }
}
