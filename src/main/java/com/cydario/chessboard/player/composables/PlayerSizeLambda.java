/*
 * A Function2 that stores two longs, a modifier and an int. On invoke it calls
 * PlayerInfoContent.SearchingPlaceholder with these and the composer, and returns that call's
 * result.
 */
package com.cydario.chessboard.player.composables;

import kotlin.jvm.functions.Function2;

public final class PlayerSizeLambda implements Function2 {
    public final int $changed;
    public final long $startColor;
    public final long $textStyle;
    public final androidx.compose.ui.d_2 $this_SearchingPlaceholder;

    public PlayerSizeLambda(long startColor, long textStyle, androidx.compose.ui.d_2 modifier, int changed) {
        this.$startColor = startColor;
        this.$textStyle = textStyle;
        this.$this_SearchingPlaceholder = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored int leads the argument list, the two longs keep their constructor order, and
        // the composer comes before the modifier.
        return PlayerInfoContent.SearchingPlaceholder(this.$changed, this.$startColor, this.$textStyle, composer, this.$this_SearchingPlaceholder);
    }
}
