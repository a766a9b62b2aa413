/*
 * Three-argument slot that applies ShimmerKt.shimmer to the receiving Modifier, using the captured
 * shape.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import s1.i2_2;

public final class SlotLambda implements fi.n_2 {
    public final i2_2 $shape;

    public SlotLambda(i2_2 $shape) {
        this.$shape = $shape;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier $this$composed = (Modifier) p1;
        Composer $composer = (Composer) p2;
        ((Integer) p3).intValue();
        // The third argument is only unboxed; the shimmer call gets the shape, the modifier and
        // the composer.
        return ShimmerKt.shimmer($shape, $this$composed, $composer);
    }
}
