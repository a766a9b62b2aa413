/*
 * Re-runs GameEndPopupKt.ResultVisibility with the stored dirty flags, modifier, click callback
 * and a boolean, passing the supplied Composer and ignoring the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultVisibilityLambda implements Function2<Composer, Integer, Unit> {
    public final int $$dirty;
    public final boolean $foregroundColor;
    public final Function0<Unit> $onClick;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * The int is taken first and the boolean last, matching their first and last positions in the
     * forwarded call.
     */
    public ResultVisibilityLambda(int i, androidx.compose.ui.d_2 modifier, Function0<Unit> onClick, boolean z) {
        this.$modifier = modifier;
        this.$foregroundColor = z;
        this.$onClick = onClick;
        this.$$dirty = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        return GameEndPopupKt.ResultVisibility(this.$$dirty, composer, this.$modifier, this.$onClick, this.$foregroundColor);
    }
}
