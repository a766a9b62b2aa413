/*
 * Replays ErrorDialogs.showErrorDialog with a stored DialogState, title, message and dismiss
 * callback whenever invoked with a Composer, returning Unit. Both the flags and the defaults mask
 * are kept, so the call can be repeated with the same arguments.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.composables.core.DialogState;

public final class TextDialogContent implements Function2 {
    public final DialogState actions;
    public final String title, message;
    public final Function0 onDismiss;
    public final int changed, defaults;

    public TextDialogContent(DialogState actions, String title, String message,
                             Function0 onDismiss, int changed, int defaults) {
        this.actions   = actions;
        this.title     = title;
        this.message   = message;
        this.onDismiss = onDismiss;
        this.changed   = changed;
        this.defaults  = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on in the stored flags before a3_2.a, e.g. 10 becomes 11; defaults
        // passes through unchanged.
        int n = a3_2.a(this.changed | 1);
        ErrorDialogs.showErrorDialog(this.actions, this.title, this.message, this.onDismiss, composer, n, this.defaults);
        return Unit.INSTANCE;
    }
}
