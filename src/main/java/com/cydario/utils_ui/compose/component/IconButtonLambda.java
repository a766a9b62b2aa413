/*
 * Replays IconKt.Icon with the captured icon, label, modifier, width, tint, alpha and click
 * callback when invoked with a composer as first argument. The second argument is ignored and Unit
 * is returned.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final w1.d_2 icon;
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final float width;
    public final long tint;
    public final float alpha;
    /**
     * The click callback is only stored here, not called; it reaches IconKt.Icon on each replay.
     */
    public final Function0 onClick;
    public final int changed;
    public final int changed1;

    public IconButtonLambda(final w1.d_2 icon, final String label, final androidx.compose.ui.d_2 modifier, final float width, final long tint, final float alpha, final Function0 onClick, final int changed, final int changed2) {
        this.icon = icon;
        this.label = label;
        this.modifier = modifier;
        this.width = width;
        this.tint = tint;
        this.alpha = alpha;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Bit 0 of changed is set before a3_2.a, while changed1 is forwarded unchanged; e.g. a
        // changed of 2 goes out as a3_2.a(3).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        IconKt.Icon(this.icon, this.label, this.modifier, this.width, this.tint, this.alpha, this.onClick, composer, moreFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
