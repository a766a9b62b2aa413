/*
 * Three-argument slot that renders bubble content by calling SpeechBubbles.speechBubbleContent
 * with the captured slot, title, text and color.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;

public final class TitleLambda implements fi.n_2 {
    public final fi.n_2 $slot;
    public final String $title;
    public final String $text;
    public final long $color;

    public TitleLambda(long $color, fi.n_2 $slot, String $title, String $text) {
        this.$slot = $slot;
        this.$title = $title;
        this.$text = $text;
        this.$color = $color;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        b0.q_2 $this$speechBubbleContent = (b0.q_2) p1;
        Composer $composer = (Composer) p2;
        // Unlike the other callbacks, the incoming flags are used directly, and the first
        // argument, cast to b0.q_2, is passed as the content receiver.
        int $changed = (Integer) p3;
        return SpeechBubbles.speechBubbleContent($slot, $title, $text, $color, $this$speechBubbleContent, $composer,
                $changed);
    }
}
