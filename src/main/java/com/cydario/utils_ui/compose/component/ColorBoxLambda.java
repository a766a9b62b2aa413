/*
 * Replays LoadingAnimationKt.LoadingAnimation with the captured modifier and color when invoked
 * with a composer, ignoring the second argument and returning Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorBoxLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final long color;
    public final int changed;
    public final int changed1;

    public ColorBoxLambda(final androidx.compose.ui.d_2 modifier, final long color, final int changed, final int changed2) {
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // changed gets bit 0 set before a3_2.a, while changed1 goes through as is; e.g. a changed
        // of 4 is sent as a3_2.a(5).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        LoadingAnimationKt.LoadingAnimation(this.modifier, this.color, composer, moreFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
