/*
 * Wraps a call to MyGamesScreenKt.ConfirmationDialog, keeping the enabled flag, click callback and
 * int flags until invoke supplies the Composer.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeFlagLambda implements Function2 {
    public ComposeFlagLambda(boolean enabled, Function0 onClick, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only the stored flags reach the dialog; the Integer argument is unboxed and discarded,
        // and the callee's result is returned as is.
        return MyGamesScreenKt.ConfirmationDialog(this.flags, composer, this.onClick, this.enabled);
    }

    public final boolean enabled;
    public final int flags;
    public final Function0 onClick;
}
