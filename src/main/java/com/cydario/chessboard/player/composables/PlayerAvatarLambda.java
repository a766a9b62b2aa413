/*
 * A Function2 that holds a player, a modifier, a selection flag and an int. On invoke it calls
 * PlayerStatusPanel.showPlayerStatus with these and the composer; the second invoke argument is
 * only cast and dereferenced.
 */
package com.cydario.chessboard.player.composables;

import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.player.GamePlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerAvatarLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;
    public final boolean $selected;
    public final GamePlayerInfo playerState;

    public PlayerAvatarLambda(GamePlayerInfo gamePlayerInfo, androidx.compose.ui.d_2 modifier, boolean selected, int changed) {
        this.playerState = gamePlayerInfo;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before the call to a3_2.a. For example, a stored 4 is passed as 5,
        // and a stored 5 stays 5.
        int changedFlags = a3_2.a(this.$$changed | 1);
        PlayerStatusPanel.showPlayerStatus(this.playerState, this.$modifier, this.$selected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
