/*
 * A no-argument function that returns source.n() from the captured q.x1_2 each time it is invoked.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.jvm.functions.Function0;

public final class SecondaryValueGetter implements Function0 {
    final q.x1_2 source;

    public SecondaryValueGetter(final q.x1_2 source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return this.source.n();
    }
}
