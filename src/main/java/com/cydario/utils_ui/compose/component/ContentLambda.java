/*
 * Replays a ButtonComponents.Indicator call from captured flags, modifier, color, content and
 * style. The composer is cast from the first invoke argument and the second argument is unused.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $flags;
    public final androidx.compose.ui.d_2 $modifier;
    public final long $color;
    public final Function2 $content;
    public final h1.g_2 $style;
    public final int $$changed;

    public ContentLambda(int flags, androidx.compose.ui.d_2 modifier, long color, Function2 content, h1.g_2 style,
            int changed) {
        this.$flags = flags;
        this.$modifier = modifier;
        this.$color = color;
        this.$content = content;
        this.$style = style;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Indicator takes no defaults mask, so every argument is replayed with its captured value
        // and only the changed bits are adjusted, with bit 0 set.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        ButtonComponents.Indicator(this.$flags, this.$modifier, this.$color, this.$content, this.$style, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
