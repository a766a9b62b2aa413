/*
 * Replays a RoundedSurfaceHolder.RoundedSurface call from six captured values. invoke casts its
 * first argument to the composer type and ignores the second. It passes the saved modifier, style,
 * click callback, content and defaults mask back unchanged and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final b0.r0_2 $style;
    public final Function0 $onClick;
    public final fi.n_2 $content;
    public final int $$changed;
    public final int $$default;

    public ActionLambda(androidx.compose.ui.d_2 modifier, b0.r0_2 style, Function0 onClick, fi.n_2 content, int changed,
            int defaults) {
        this.$modifier = modifier;
        this.$style = style;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Bit 0 is set only on the local copy given to a3_2.a, so the stored $$changed stays the
        // same across repeated invocations.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        RoundedSurfaceHolder.RoundedSurface(this.$modifier, this.$style, this.$onClick, this.$content, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
