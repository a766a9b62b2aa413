/*
 * Captures every argument of ReviewBoardContentHost.ReviewBoardContent: the modifier, header and
 * footer functions, four h1.g_2 panels, a w1.d_2 value, a color and change flags. On invoke it
 * calls that function again with the composer passed in and returns Unit. The argument order is
 * the same in the constructor, the fields and the call, so adding a parameter means changing all
 * three together.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewScreenComposable implements Function2 {
    public final Modifier modifier;
    public final fi.n_2 header;
    public final h1.g_2 firstPanel;
    public final h1.g_2 secondPanel;
    public final h1.g_2 thirdPanel;
    public final h1.g_2 fourthPanel;
    public final fi.n_2 footer;
    public final w1.d_2 config;
    /**
     * Kept as a long to match the long parameter it is passed to.
     */
    public final long color;
    public final int changed;

    public ReviewScreenComposable(
            Modifier modifier, fi.n_2 header, h1.g_2 firstPanel, h1.g_2 secondPanel, h1.g_2 thirdPanel, h1.g_2 fourthPanel, fi.n_2 footer, w1.d_2 config, long color, int changed) {
        this.modifier = modifier;
        this.header = header;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.footer = footer;
        this.config = config;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The low bit is forced on before a3_2.a, so captured flags of 0 are passed in as
        // a3_2.a(1).
        int updatedFlags = a3_2.a(this.changed | 1);
        ReviewBoardContentHost.ReviewBoardContent(this.modifier, this.header, this.firstPanel, this.secondPanel, this.thirdPanel, this.fourthPanel, this.footer, this.config, this.color, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
