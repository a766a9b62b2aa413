/*
 * Replays SheetDialogs.showTitledSheet with a stored state, an int argument and confirm and
 * dismiss callbacks whenever invoked with a Composer, returning Unit.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import app.ui.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {
    public final u1_2 state;
    public final int arg1;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public ConfirmDialogContent(u1_2 state, int arg1, Function0 onConfirm,
                                Function0 onDismiss, int changed) {
        this.state     = state;
        this.arg1      = arg1;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed   = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the stored changed value with bit 0 forced on (8 becomes 9), not
        // from the second argument. That argument must still be a non-null Integer, or the cast
        // throws.
        int n = a3_2.a(this.changed | 1);
        SheetDialogs.showTitledSheet(this.state, this.arg1, this.onConfirm, this.onDismiss, composer, n);
        return Unit.INSTANCE;
    }
}
