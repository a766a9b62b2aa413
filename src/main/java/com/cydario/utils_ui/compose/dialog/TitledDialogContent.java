/*
 * Calls ErrorDialogs.showDialogHeader with the stored int first, then the composer, title and
 * onConfirm, and returns that call's result.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledDialogContent implements Function2 {
    public final String title;
    public final Function0 onConfirm;
    public final int arg1;

    public TitledDialogContent(String title, Function0 onConfirm, int arg1) {
        this.title = title;
        this.onConfirm = onConfirm;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The second argument is only checked to be a non-null Integer; no flags value is
        // forwarded.
        return ErrorDialogs.showDialogHeader(this.arg1, composer, this.title, this.onConfirm);
    }
}
