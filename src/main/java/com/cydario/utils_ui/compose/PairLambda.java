/*
 * Restart callback for PositionAwareKt.PositionAwareBox: it keeps the modifier, the positioned and
 * size-changed listeners and the content, and repeats the box call when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onPositioned;
    public final Function1 $onSizeChanged;
    public final h1.g_2 $content;

    public PairLambda(Modifier $modifier, Function1 $onPositioned, Function1 $onSizeChanged, h1.g_2 $content,
            int $$changed) {
        this.$modifier = $modifier;
        this.$onPositioned = $onPositioned;
        this.$onSizeChanged = $onSizeChanged;
        this.$content = $content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Fixed flags 3505 (0xDB1) go through updateChangedFlags; the constructor's $$changed
        // argument is not stored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(3505);
        PositionAwareKt.PositionAwareBox($modifier, $onPositioned, $onSizeChanged, $content, $composer, $changed);
        return Unit.INSTANCE;
    }
}
