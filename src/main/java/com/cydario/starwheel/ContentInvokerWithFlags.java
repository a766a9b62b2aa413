/*
 * Binds an index, flags, a modifier and a content function so that invoking with a composer calls
 * SpinWheelAnimated.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.n_2;
import androidx.compose.ui.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvokerWithFlags implements Function2 {
    public final int index;
    public final Function0 content;
    public final d_2 modifier;
    public final int flags;

    /**
     * The parameter order here (index, flags, modifier, content) differs from the field order, so
     * check callers against this signature.
     */
    public ContentInvokerWithFlags(int index, int flags, d_2 modifier, Function0 content) {
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        // The second invoke argument is ignored; the stored flags are passed in its place.
        return StarWheelScreenKt.SpinWheelAnimated(index, flags, composer, modifier, content);
    }
}
