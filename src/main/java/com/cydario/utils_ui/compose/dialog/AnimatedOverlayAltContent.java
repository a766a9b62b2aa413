/*
 * Stores a bottom-sheet scope, a modifier, a color held as a long, and enter and exit values. Each
 * invoke hands them, with the composer, to AnimatedScrimKt.AnimatedScrim and returns Unit. No
 * defaults mask is kept, so the call gets only the adjusted flags.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.animation.w_2;
import androidx.compose.animation.y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.composables.core.ModalBottomSheetScope;

/**
 * Same shape as AnimatedOverlayContent, but it takes a ModalBottomSheetScope and calls
 * the bottom-sheet overload of AnimatedScrim.
 */
public final class AnimatedOverlayAltContent implements Function2 {
    public final ModalBottomSheetScope scope;
    public final d_2 modifier;
    public final long color;
    public final w_2 enter;
    public final y_2 exit;
    public final int changed;

    public AnimatedOverlayAltContent(ModalBottomSheetScope scope, d_2 modifier, long color,
                                     w_2 enter, y_2 exit, int changed) {
        this.scope    = scope;
        this.modifier = modifier;
        this.color    = color;
        this.enter    = enter;
        this.exit     = exit;
        this.changed  = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the stored flags is always set before a3_2.a, e.g. 0 becomes 1; the second
        // argument is only checked to be a non-null Integer.
        int n = a3_2.a(this.changed | 1);
        AnimatedScrimKt.AnimatedScrim(this.scope, this.modifier, this.color, this.enter, this.exit, composer, n);
        return Unit.INSTANCE;
    }
}
