/*
 * Replays StyledTextComponent.StyledText with the captured label, modifier and StyledTextStyle
 * options when invoked with a composer, ignoring the second argument and returning Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledOptionLambda implements Function2 {
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final StyledTextStyle options;
    public final int changed;
    public final int changed1;

    public LabelledOptionLambda(final String label, final androidx.compose.ui.d_2 modifier, final StyledTextStyle options, final int changed, final int changed2) {
        this.label = label;
        this.modifier = modifier;
        this.options = options;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // changed has bit 0 set before a3_2.a, and changed1 is forwarded raw; e.g. a changed of
        // 0x8 is sent as a3_2.a(0x9).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        StyledTextComponent.StyledText(this.label, this.modifier, this.options, composer, moreFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
