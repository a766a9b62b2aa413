/*
 * Replays TextComponents.ThemedText with the captured text, modifier, line limits, enabled flag,
 * overflow, letter spacing and style when invoked with a composer, and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final int maxLines;
    public final boolean enabled;
    public final int minLines;
    public final int overflow;
    public final long letterSpacing;
    public final v2.r1_2 textStyle;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public TextLambda(final String text, final androidx.compose.ui.d_2 modifier, final int maxLines, final boolean enabled, final int minLines, final int overflow, final long letterSpacing, final v2.r1_2 textStyle, final int changed, final int changed2, final int changed3) {
        this.text = text;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minLines = minLines;
        this.overflow = overflow;
        this.letterSpacing = letterSpacing;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changed1 = changed2;
        this.changed2 = changed3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Here changed1, not changed, gets bit 0 set, while changed goes out raw before the
        // composer and changed2 goes out raw at the end; e.g. a changed1 of 0x4 is sent as
        // a3_2.a(0x5).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed1 | 0x1);
        // maxLines, minLines and overflow are all ints, so a swap among them would still compile
        // but would pass the wrong values.
        TextComponents.ThemedText(this.text, this.modifier, this.maxLines, this.enabled, this.minLines, this.overflow, this.letterSpacing, this.textStyle, this.changed, composer, moreFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
