/*
 * Re-runs GameEndPopupKt.ResultToggle with the stored dirty flags, modifier, two callbacks and two
 * booleans, passing the supplied Composer and ignoring the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultToggleLambda implements Function2<Composer, Integer, Unit> {
    public final int $$dirty;
    public final boolean $enabled;
    /**
     * Despite the name, this is a boolean, and it is passed as the callee's last argument, right
     * after $enabled.
     */
    public final boolean $foregroundColor;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onRematch;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * Swapping z and z2 here would silently swap $enabled and $foregroundColor in the call below,
     * because both are booleans.
     */
    public ResultToggleLambda(boolean z, boolean z2, Function0<Unit> onClick, Function0<Unit> onRematch, androidx.compose.ui.d_2 modifier, int i) {
        this.$enabled = z;
        this.$foregroundColor = z2;
        this.$onClick = onClick;
        this.$onRematch = onRematch;
        this.$modifier = modifier;
        this.$$dirty = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        return GameEndPopupKt.ResultToggle(this.$$dirty, composer, this.$modifier, this.$onClick, this.$onRematch, this.$enabled, this.$foregroundColor);
    }
}
