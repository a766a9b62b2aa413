/*
 * Replays a ButtonKt.ButtonSurface call with nine captured values: modifier, shape, text spec,
 * elevation, enabled flag, style, CornerRadii corners, click callback and content. The changed
 * bits are replayed too. The composer is cast from the first invoke argument and the second is
 * ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final ButtonStyle $shape;
    public final TextSpec $textSpec;
    public final float $elevation;
    public final boolean $enabled;
    public final b0.r0_2 $style;
    public final CornerRadii $corners;
    public final Function0 $onClick;
    public final h1.g_2 $content;
    public final int $$changed;

    public ToolbarLambda(androidx.compose.ui.d_2 modifier, ButtonStyle shape, TextSpec textSpec, float elevation,
            boolean enabled, b0.r0_2 style, CornerRadii corners, Function0 onClick, h1.g_2 content, int changed) {
        this.$modifier = modifier;
        this.$shape = shape;
        this.$textSpec = textSpec;
        this.$elevation = elevation;
        this.$enabled = enabled;
        this.$style = style;
        this.$corners = corners;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // ButtonSurface takes no defaults mask, so every value is replayed exactly as captured,
        // including the CornerRadii instance. Only the changed bits are adjusted, with bit 0 set
        // before a3_2.a.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        ButtonKt.ButtonSurface(this.$modifier, this.$shape, this.$textSpec, this.$elevation, this.$enabled, this.$style, this.$corners, this.$onClick, this.$content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
