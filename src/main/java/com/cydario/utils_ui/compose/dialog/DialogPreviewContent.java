/*
 * Composes a LoadingAnimation preview with a null first argument, a zero long and mask 3, or calls
 * composer.E instead.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;

import com.cydario.utils_ui.compose.component.LoadingAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogPreviewContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // (changed & 3) != 2 is false only when the low two bits are 10, e.g. changed 2 or 6, and
        // true for 0, 1 or 3.
        int changed = (Integer) changedArg;
        // Draws only when the composer asks for it, otherwise skips the group
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            LoadingAnimationKt.LoadingAnimation(null, 0L, composer, 0, 3);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
