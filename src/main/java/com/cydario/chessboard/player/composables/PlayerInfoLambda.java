/*
 * A Function2 that captures a PlayerInfo, a modifier and a Color2. On invoke it calls
 * PlayerInfoContent.PlayerCard with these, the composer and flags derived from 1.
 */
package com.cydario.chessboard.player.composables;

import androidx.compose.runtime.a3_2;

import com.dorvolio.entities.Color2;
import com.cydario.utils.chess.PlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerInfoLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    /**
     * Despite its name, this holds the Color2 argument, and it is passed third to PlayerCard.
     */
    public final Color2 $textStyle;
    public final PlayerInfo playerInfo;

    // The trailing int is accepted but not used; the flags passed on are fixed.
    public PlayerInfoLambda(PlayerInfo playerInfo, androidx.compose.ui.d_2 modifier, Color2 color, int changed) {
        this.playerInfo = playerInfo;
        this.$modifier = modifier;
        this.$textStyle = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are always a3_2.a(1), regardless of the value passed to invoke.
        int changedFlags = a3_2.a(1);
        PlayerInfoContent.PlayerCard(this.playerInfo, this.$modifier, this.$textStyle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
