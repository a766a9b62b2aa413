/*
 * Wraps the waiting-for-challenge preview as a (composer, flags) function for the stored player
 * info.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function2;

public final class PlayerHeaderLambda implements Function2 {
    public final PlayerInfo playerInfo;
    public final int changed;
    public final int defaults;

    public PlayerHeaderLambda(PlayerInfo playerInfo, int changed, int defaults) {
        this.playerInfo = playerInfo;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // The stored changed and defaults are forwarded unadjusted, the incoming flags are
        // dropped, and the call's result is returned.
        return WaitingForChallengeKt.WaitingForChallengePreview(this.changed, this.defaults, composer, this.playerInfo);
    }
}
