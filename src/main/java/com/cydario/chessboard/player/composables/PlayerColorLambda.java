/*
 * A Function2 that stores a PlayerInfo, two long colours, a modifier and an int. On invoke it
 * forwards these with the composer to PlayerInfoContent.PlayerInfoWithFlags and returns that
 * call's result.
 */
package com.cydario.chessboard.player.composables;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function2;

public final class PlayerColorLambda implements Function2 {
    public final long $backgroundColor;
    public final long $contentColor;
    public final androidx.compose.ui.d_2 $modifier;
    public final int $changed;
    public final PlayerInfo playerInfo;

    public PlayerColorLambda(PlayerInfo playerInfo, long backgroundColor, long contentColor, androidx.compose.ui.d_2 modifier, int changed) {
        this.$changed = changed;
        this.playerInfo = playerInfo;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored int goes first, unchanged. The two longs keep their constructor order,
        // background before content, and the composer comes before the modifier.
        return PlayerInfoContent.PlayerInfoWithFlags(this.$changed, this.$backgroundColor, this.$contentColor, composer, this.$modifier, this.playerInfo);
    }
}
