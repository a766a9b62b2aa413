/*
 * A no-argument function that returns source.o() from the captured q.x1_2 each time it is invoked.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.jvm.functions.Function0;

public final class PrimaryValueGetter implements Function0 {
    final q.x1_2 source;

    public PrimaryValueGetter(final q.x1_2 source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return this.source.o();
    }
}
