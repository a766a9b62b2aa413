/*
 * Captures the arguments of a DialogsKt.BasicDialog call so the call can be replayed later as a
 * function of a Composer and an Integer. The constructor stores everything once, and each invoke
 * re-issues the call with the stored values and the given composer, then returns Unit.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import h1.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.composables.core.DialogState;
import ui.DialogStyle;

public final class ActionDialogContent implements Function2 {
    public final DialogState actions;
    public final DialogStyle style;
    public final long color;
    public final Function0 onDismiss;
    public final g_2 content;
    public final int changed, defaults;

    public ActionDialogContent(DialogState actions, DialogStyle style, long color,
                               Function0 onDismiss, g_2 content, int changed, int defaults) {
        this.actions   = actions;
        this.style     = style;
        this.color     = color;
        this.onDismiss = onDismiss;
        this.content   = content;
        this.changed   = changed;
        this.defaults  = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the stored flags are used: bit 0 is forced on before a3_2.a, so 6 becomes 7 and 7
        // stays 7. The incoming Integer is cast, which throws on null or a non-Integer, and
        // otherwise ignored.
        int n = a3_2.a(this.changed | 1);
        DialogsKt.BasicDialog(this.actions, this.style, this.color, this.onDismiss, this.content, composer, n, this.defaults);
        return Unit.INSTANCE;
    }
}
