/*
 * Replays a ButtonKt.Button call from eight captured arguments: modifier, shape, text spec,
 * enabled flag, style, click callback, header and content. The changed bits and defaults mask are
 * replayed too. The composer is cast from the first invoke argument and the second argument is
 * ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpandableLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final ButtonStyle $shape;
    public final TextSpec $textSpec;
    public final boolean $enabled;
    public final b0.r0_2 $style;
    public final Function0 $onClick;
    public final fi.n_2 $header;
    public final fi.n_2 $content;
    public final int $$changed;
    public final int $$default;

    public ExpandableLambda(androidx.compose.ui.d_2 modifier, ButtonStyle shape, TextSpec textSpec, boolean enabled,
            b0.r0_2 style, Function0 onClick, fi.n_2 header, fi.n_2 content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$shape = shape;
        this.$textSpec = textSpec;
        this.$enabled = enabled;
        this.$style = style;
        this.$onClick = onClick;
        this.$header = header;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Bit 0 is set on a copy of $$changed before a3_2.a, and $$default goes through as
        // captured. So a field that Button treats as omitted on the first call is still omitted on
        // replay.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        ButtonKt.Button(this.$modifier, this.$shape, this.$textSpec, this.$enabled, this.$style, this.$onClick, this.$header, this.$content, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
