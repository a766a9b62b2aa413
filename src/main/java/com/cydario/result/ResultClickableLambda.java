/*
 * Re-runs GameEndPopupKt.ResultClickable with a stored int, modifier and click callback, passing
 * the supplied Composer and ignoring the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultClickableLambda implements Function2<Composer, Integer, Unit> {
    public final int $foregroundColor;
    public final Function0<Unit> $onClick;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * The int comes first here, but the call below places it before the Composer, followed by the
     * modifier and callback; a new parameter must keep this mapping.
     */
    public ResultClickableLambda(int i, androidx.compose.ui.d_2 modifier, Function0<Unit> onClick) {
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$foregroundColor = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        return GameEndPopupKt.ResultClickable(this.$foregroundColor, composer, this.$modifier, this.$onClick);
    }
}
