/*
 * Adapter that Compose calls with a Composer to run ArcDialogComposables.arcDialogContent again,
 * using the content and flags captured when it was created.
 */
package com.cydario.utils_ui.compose.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import b0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArcDialogContentComposer implements Function2 {
    public final q_2 content;
    public final int changed;

    public ArcDialogContentComposer(q_2 content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    // Re-runs the composable on recomposition with the caller's changed flags.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed but its value is ignored; only the captured flags feed
        // the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the captured flags before the a3_2.a call, so a stored 6 becomes 7
        // and a stored 7 stays 7.
        int flags = a3_2.a(this.changed | 1);
        ArcDialogComposables.arcDialogContent(this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
