/*
 * A Function2 that captures a player, colours, a modifier, a badge flag, a click callback and a
 * defaults mask. On invoke it calls GamePlayerInfoPanelKt.GamePlayerInfoPanel with these, the
 * composer, and flags derived from the constant 57.
 */
package com.cydario.chessboard.player.composables;

import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.player.GamePlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerDetailsLambda implements Function2 {
    /**
     * Passed unchanged as the last argument of GamePlayerInfoPanel.
     */
    public final int $$default;
    public final h1.g_2 $colors;
    public final Function0 $onClick;
    public final androidx.compose.ui.d_2 $modifier;
    public final boolean $showBadge;
    public final GamePlayerInfo playerState;

    // The sixth argument is accepted but not used; the flags passed on are fixed.
    public PlayerDetailsLambda(GamePlayerInfo gamePlayerInfo, h1.g_2 colors, androidx.compose.ui.d_2 modifier, boolean showBadge, Function0 onClick, int changed, int defaults) {
        this.playerState = gamePlayerInfo;
        this.$colors = colors;
        this.$modifier = modifier;
        this.$showBadge = showBadge;
        this.$onClick = onClick;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are derived from 57 on every call, whatever int the constructor or invoke
        // received.
        int changedFlags = a3_2.a(57);
        GamePlayerInfoPanelKt.GamePlayerInfoPanel(this.playerState, this.$colors, this.$modifier, this.$showBadge, this.$onClick, composer, changedFlags, this.$$default);
        // Unit is returned, not the panel's result.
        return Unit.INSTANCE;
    }
}
