/*
 * A Function2 that captures a count, a limit, a visibility flag, a long style, a modifier and an
 * int. On invoke it passes these with the composer to PlayerInfoContent.PlayerScoreWithFlags and
 * returns that call's result.
 */
package com.cydario.chessboard.player.composables;

import kotlin.jvm.functions.Function2;

public final class PlayerCountLambda implements Function2 {
    public final int $count;
    public final int $limit;
    public final int $changed;
    public final long $textStyle;
    public final androidx.compose.ui.d_2 $this_PlayerScore;
    public final boolean $visible;

    public PlayerCountLambda(int count, int limit, boolean visible, long textStyle, androidx.compose.ui.d_2 modifier, int changed) {
        this.$count = count;
        this.$limit = limit;
        this.$visible = visible;
        this.$textStyle = textStyle;
        this.$this_PlayerScore = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The callee takes the int flags third, before the style, and the visibility flag last,
        // which differs from the constructor's order.
        return PlayerInfoContent.PlayerScoreWithFlags(this.$count, this.$limit, this.$changed, this.$textStyle, composer, this.$this_PlayerScore, this.$visible);
    }
}
