/*
 * Restart callback for SpeechBubbles.bubbleContainer: it keeps the modifier, position, content and
 * flags and calls the container again when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SegmentLambda implements Function2 {
    public final Modifier $modifier;
    public final BarPosition $position;
    public final h1.g_2 $content;
    public final int $$changed;

    public SegmentLambda(Modifier $modifier, BarPosition $position, h1.g_2 $content, int $$changed) {
        this.$modifier = $modifier;
        this.$position = $position;
        this.$content = $content;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before updateChangedFlags, e.g. captured 0 becomes 1.
        int $changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        SpeechBubbles.bubbleContainer($modifier, $position, $content, $composer, $changed);
        return Unit.INSTANCE;
    }
}
