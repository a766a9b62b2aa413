/*
 * Wraps the waiting-for-challenge body as a (composer, flags) function and returns that call's
 * result.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function2;

public final class PlayerDetailLambda implements Function2 {
    public final PlayerInfo playerInfo;
    public final int changed;

    public PlayerDetailLambda(PlayerInfo playerInfo, int changed) {
        this.playerInfo = playerInfo;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        // Unlike the other wrappers, the incoming flags value is passed on, as the second argument
        // after the stored changed.
        return WaitingForChallengeKt.WaitingForChallengeBody(this.changed, intValue, composer, this.playerInfo);
    }
}
