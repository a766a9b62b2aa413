/*
 * Draws one text field when invoked with a composer and an Integer flags word. It derives a
 * modifier and a text style from the captured values, wraps the background color in an s1.j2_2,
 * builds an OutlinedFieldContent decoration from the remaining captured values, and hands all of
 * it to j0.m_2.a. Unlike the plain replay wrappers, it reads the second argument, and that value
 * decides whether any of this runs. Every field is final, so each run uses the values fixed at
 * construction.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedFieldLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final v2.r1_2 textStyle;
    public final long textColor;
    public final long backgroundColor;
    public final String text;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final j0.m1_2 colors;
    public final j0.l1_2 shape;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final a3.z0_2 visualTransformation;
    public final z.l_2 interactions;
    public final boolean readOnly;
    public final long focusedColor;
    public final long unfocusedColor;
    public final float indicatorWidth;
    public final fi.n_2 leadingLabel;
    public final fi.n_2 trailingLabel;
    public final String placeholder;
    public final long padding;

    public OutlinedFieldLambda(final androidx.compose.ui.d_2 modifier, final v2.r1_2 textStyle, final long textColor, final long backgroundColor, final String text, final Function1 onValueChange, final boolean enabled, final j0.m1_2 colors, final j0.l1_2 shape, final boolean singleLine, final int maxLines, final int minLines, final a3.z0_2 visualTransformation, final z.l_2 interactions, final boolean readOnly, final long focusedColor, final long unfocusedColor, final float indicatorWidth, final fi.n_2 leadingLabel, final fi.n_2 trailingLabel, final String placeholder, final long padding) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.interactions = interactions;
        this.readOnly = readOnly;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
        this.indicatorWidth = indicatorWidth;
        this.leadingLabel = leadingLabel;
        this.trailingLabel = trailingLabel;
        this.placeholder = placeholder;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // o2 must be a non-null Integer: the cast fails on any other type, and unboxing a null
        // throws.
        final int n = (Integer) o2;
        // Compose only when the group must run; otherwise skip to its end.
        if (composer.p(n & 0x1, (n & 0x3) != 0x2)) {
            // The captured modifier goes through z_2.a with NaN and 56, and the field receives
            // that result, not the raw modifier.
            final androidx.compose.ui.d_2 sizedModifier = androidx.compose.foundation.layout.z_2.a(this.modifier, Float.NaN, 56);
            final v2.r1_2 textStyle = this.textStyle;
            // The copied style carries textColor and is what the field receives, while the
            // uncopied textStyle goes to OutlinedFieldContent.
            final v2.r1_2 copy = v2.r1_2.D(textStyle, this.textColor, 0L, 0, null, 16777214);
            final s1.j2_2 solidColor = new s1.j2_2(this.backgroundColor);
            final String text = this.text;
            final int maxLines = this.maxLines;
            final int minLines = this.minLines;
            // The decoration shares text, maxLines and minLines with the field call below; they
            // are read once into locals so both calls see the same values.
            final h1.g_2 decorationBox = h1.h_2.b(1908659691, new OutlinedFieldContent(this.readOnly, this.focusedColor, this.unfocusedColor, this.indicatorWidth, this.leadingLabel, this.trailingLabel, this.placeholder, text, maxLines, minLines, this.padding, textStyle), composer);
            // The field takes onValueChange, enabled, colors, shape, singleLine and the line
            // limits directly; its twelfth argument is null and its trailing flags are 0.
            j0.m_2.a(text, this.onValueChange, sizedModifier, this.enabled, copy, this.colors, this.shape, this.singleLine, maxLines, minLines, this.visualTransformation, null, this.interactions, solidColor, decorationBox, composer, 0);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
