/*
 * Holds every argument of one ChessComponentsKt.ChessTextField call, twenty-two values plus three
 * flag words, and replays that call when invoked with a composer as first argument. The second
 * argument is ignored and Unit is returned. Each field is final and set once in the constructor,
 * so every replay uses the same values; to change what is drawn, a new instance must be built.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DecoratedTextFieldLambda implements Function2 {
    public final String title;
    public final Function1 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final long width;
    public final long height;
    public final boolean enabled;
    public final v2.r1_2 textStyle;
    public final long leadingColor;
    public final long trailingColor;
    public final long backgroundColor;
    public final long borderColor;
    public final boolean focused;
    public final String placeholder;
    public final fi.n_2 leadingSlot;
    public final fi.n_2 trailingSlot;
    public final a3.z0_2 keyboardOptions;
    public final j0.m1_2 textFieldColors;
    public final j0.l1_2 indicatorColors;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final z.l_2 interactionSource;
    /**
     * Three flag words are kept, and each one is treated differently on replay, as set out in
     * invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Constructor parameters map one-to-one onto fields in declared order; the parameters changed2
     * and changed3 land in the fields changed1 and changed2.
     */
    public DecoratedTextFieldLambda(final String title, final Function1 onClick, final androidx.compose.ui.d_2 modifier, final long width, final long height, final boolean enabled, final v2.r1_2 textStyle, final long leadingColor, final long trailingColor, final long backgroundColor, final long borderColor, final boolean focused, final String placeholder, final fi.n_2 leadingSlot, final fi.n_2 trailingSlot, final a3.z0_2 keyboardOptions, final j0.m1_2 textFieldColors, final j0.l1_2 indicatorColors, final boolean singleLine, final int maxLines, final int minLines, final z.l_2 interactionSource, final int changed, final int changed2, final int changed3) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.leadingColor = leadingColor;
        this.trailingColor = trailingColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.focused = focused;
        this.placeholder = placeholder;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.keyboardOptions = keyboardOptions;
        this.textFieldColors = textFieldColors;
        this.indicatorColors = indicatorColors;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed2;
        this.changed2 = changed3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Only the first word has bit 0 forced on; e.g. 0x10 becomes 0x11 before a3_2.a.
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        // The second word goes through a3_2.a without any bit set, and the third is passed raw, so
        // the three words get three different treatments.
        final int lastFlags = androidx.compose.runtime.a3_2.a(this.changed1);
        // Argument order must match ChessTextField's parameter list exactly. Several neighbours
        // share a type, such as the long values and the two fi.n_2 slots, so a swap would still
        // compile but would pass the wrong values.
        ChessComponentsKt.ChessTextField(this.title, this.onClick, this.modifier, this.width, this.height, this.enabled, this.textStyle, this.leadingColor, this.trailingColor, this.backgroundColor, this.borderColor, this.focused, this.placeholder, this.leadingSlot, this.trailingSlot, this.keyboardOptions, this.textFieldColors, this.indicatorColors, this.singleLine, this.maxLines, this.minLines, this.interactionSource, composer, moreFlags, lastFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
