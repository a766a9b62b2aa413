/*
 * Replays CheckboxKt.Checkbox with the captured enabled flag, toggle callback, modifier,
 * interaction source, stroke width and color when invoked with a composer, and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposableLambda implements Function2 {
    public final boolean enabled;
    /**
     * onToggle is stored untouched; this class never calls it and passes it to Checkbox on each
     * replay.
     */
    public final Function1 onToggle;
    public final androidx.compose.ui.d_2 modifier;
    public final z.l_2 interactions;
    public final float strokeWidth;
    public final long color;
    public final int changed;

    public ToggleComposableLambda(final boolean enabled, final Function1 onToggle, final androidx.compose.ui.d_2 modifier, final z.l_2 interactions, final float strokeWidth, final long color, final int changed) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.interactions = interactions;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // changed gets bit 0 set before a3_2.a; e.g. 0x30 is sent as a3_2.a(0x31).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        CheckboxKt.Checkbox(this.enabled, this.onToggle, this.modifier, this.interactions, this.strokeWidth, this.color, composer, moreFlags);
        return Unit.INSTANCE;
    }
}
