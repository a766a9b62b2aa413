/*
 * Re-runs GameEndPopupKt.ResultContent with a stored int, modifier, click callback and enabled
 * flag. It passes the Composer it receives and ignores the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultContentLambda implements Function2<Composer, Integer, Unit> {
    public final boolean $enabled;
    public final int $foregroundColor;
    public final Function0<Unit> $onClick;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * The parameters are assigned by name rather than position, so the int and the boolean at
     * opposite ends of the list reach the callee's first and last argument slots.
     */
    public ResultContentLambda(int i, androidx.compose.ui.d_2 modifier, Function0<Unit> onClick, boolean z) {
        this.$modifier = modifier;
        this.$enabled = z;
        this.$onClick = onClick;
        this.$foregroundColor = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        return GameEndPopupKt.ResultContent(this.$foregroundColor, composer, this.$modifier, this.$onClick, this.$enabled);
    }
}
