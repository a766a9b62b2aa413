/*
 * Restart callback for the bubble label: it keeps the text, modifier, color and flags and replays
 * SpeechBubbles.bubbleText with them.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    public final long $color;
    public final int $$changed;

    public LabelLambda(int $$changed, long $color, Modifier $modifier, String $text) {
        this.$text = $text;
        this.$modifier = $modifier;
        this.$color = $color;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Returns whatever bubbleText returns, passing the captured flags through unchanged.
        return SpeechBubbles.bubbleText($$changed, $color, $composer, $modifier, $text);
    }
}
