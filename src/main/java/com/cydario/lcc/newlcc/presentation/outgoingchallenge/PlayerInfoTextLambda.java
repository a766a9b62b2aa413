/*
 * Wraps the outgoing-challenge preview for stored player info and text as a (composer, flags)
 * function.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function2;

public final class PlayerInfoTextLambda implements Function2 {
    public final PlayerInfo playerInfo;
    public final String text;
    public final int changed;

    public PlayerInfoTextLambda(PlayerInfo playerInfo, String text, int changed) {
        this.playerInfo = playerInfo;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // Forwards the stored changed without setting its lowest bit and returns the preview's
        // result.
        return OutgoingChallengeKt.OutgoingChallengePreview(this.changed, composer, this.playerInfo, this.text);
    }
}
