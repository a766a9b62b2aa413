/*
 * Replays a PainterIconKt.PainterIcon call with the captured painter, modifier, color, label,
 * start, top and end paddings, background color and border color. The changed bits and defaults
 * mask are replayed too. The composer is cast from the first invoke argument and the second
 * argument is unused.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    public final w1.d_2 $painter;
    public final androidx.compose.ui.d_2 $modifier;
    public final long $color;
    public final String $label;
    public final float $paddingStart;
    public final float $paddingTop;
    public final float $paddingEnd;
    public final long $backgroundColor;
    public final long $borderColor;
    public final int $$changed;
    public final int $$default;

    public TextStyleLambda(w1.d_2 painter, androidx.compose.ui.d_2 modifier, long color, String label, float paddingStart,
            float paddingTop, float paddingEnd, long backgroundColor, long borderColor, int changed, int defaults) {
        this.$painter = painter;
        this.$modifier = modifier;
        this.$color = color;
        this.$label = label;
        this.$paddingStart = paddingStart;
        this.$paddingTop = paddingTop;
        this.$paddingEnd = paddingEnd;
        this.$backgroundColor = backgroundColor;
        this.$borderColor = borderColor;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The nine values keep their constructor order when passed on. The changed bits gain bit 0
        // before a3_2.a and $$default goes through as captured, so omitted arguments stay omitted.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        PainterIconKt.PainterIcon(this.$painter, this.$modifier, this.$color, this.$label, this.$paddingStart, this.$paddingTop, this.$paddingEnd, this.$backgroundColor, this.$borderColor, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
