/*
 * Replays a CloseButtonKt.CloseButton call with the captured modifier and content callback when
 * invoked with a composer, returning Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentSlotLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 content;
    public final int changed;
    public final int changed1;

    /**
     * The two flag words come first in this constructor's parameter order, unlike the field order,
     * so callers must pass them before the modifier.
     */
    public ContentSlotLambda(final int changed, final int changed2, final androidx.compose.ui.d_2 modifier, final Function0 content) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Only changed gets bit 0 set before a3_2.a; changed1 is passed unmodified.
        CloseButtonKt.CloseButton(androidx.compose.runtime.a3_2.a(this.changed | 0x1), this.changed1, composer, this.modifier, this.content);
        return Unit.INSTANCE;
    }
}
