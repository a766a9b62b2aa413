/*
 * Captures the arguments of one SurfaceContainerKt.StyledContainer call and replays that call as a
 * two-argument function. The first argument is the composer, the second is ignored, and Unit is
 * returned.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BorderedContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final b0.r0_2 style;
    public final long color;
    public final b0.e_2.e_3 border;
    public final boolean enabled;
    public final fi.n_2 content;
    public final int changed;
    public final int changed1;

    public BorderedContentLambda(final androidx.compose.ui.d_2 modifier, final b0.r0_2 style, final long color, final b0.e_2.e_3 border, final boolean enabled, final fi.n_2 content, final int changed, final int changed2) {
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.border = border;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Bit 0 is forced on in the stored changed flags before they go through a3_2.a, while
        // changed1 is passed on unchanged; e.g. a stored 0x6 is sent as a3_2.a(0x7).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        SurfaceContainerKt.StyledContainer(this.modifier, this.style, this.color, this.border, this.enabled, this.content, composer, moreFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
