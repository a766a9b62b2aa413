/*
 * Restart callback for SpeechBubbles.speechBubble: it keeps every argument of the bubble call,
 * plus two flag words, and repeats the call when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarLambda implements Function2 {
    public final Modifier $modifier;
    public final BarPosition $position;
    /**
     * Content slot passed through untouched to speechBubble as its third argument.
     */
    public final fi.n_2 $content;
    public final String $label;
    public final long $color;
    public final String $caption;
    public final int $$changed;
    public final int $$changed1;

    public BarLambda(Modifier $modifier, BarPosition $position, fi.n_2 $content, String $label, long $color,
            String $caption, int $$changed, int $$changed1) {
        this.$modifier = $modifier;
        this.$position = $position;
        this.$content = $content;
        this.$label = $label;
        this.$color = $color;
        this.$caption = $caption;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first flag word gets bit 0 set and goes through updateChangedFlags, e.g. 4
        // becomes 5.
        int $changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        // The second flag word $$changed1 is forwarded exactly as captured, after the composer and
        // the updated first word.
        SpeechBubbles.speechBubble($modifier, $position, $content, $label, $color, $caption, $composer, $changed,
                $$changed1);
        return Unit.INSTANCE;
    }
}
