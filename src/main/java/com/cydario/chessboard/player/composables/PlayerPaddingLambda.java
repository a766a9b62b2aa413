/*
 * A Function2 that holds a score delta, an int style, an int and a modifier. On invoke it passes
 * these with the composer to PlayerInfoContent.ScoreDeltaWithFlags and returns that call's result.
 */
package com.cydario.chessboard.player.composables;

import kotlin.jvm.functions.Function2;

public final class PlayerPaddingLambda implements Function2 {
    public final int $changed;
    public final int $scoreDelta;
    public final int $textStyle;
    public final androidx.compose.ui.d_2 $this_ScoreDelta;

    public PlayerPaddingLambda(int scoreDelta, int textStyle, int changed, androidx.compose.ui.d_2 modifier) {
        this.$scoreDelta = scoreDelta;
        this.$this_ScoreDelta = modifier;
        this.$textStyle = textStyle;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored int flags go third, followed by the composer, and the modifier comes last.
        return PlayerInfoContent.ScoreDeltaWithFlags(this.$scoreDelta, this.$textStyle, this.$changed, composer, this.$this_ScoreDelta);
    }
}
