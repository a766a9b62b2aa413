/*
 * Stores the arguments of the outgoing-challenge dialog so it can run later as a (composer, flags)
 * function. The dialog state, player info, text and click callback pass through unchanged.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.composables.core.DialogState;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutgoingChallengeButtonLambda implements Function2 {
    public final DialogState challengeActions;
    public final PlayerInfo playerInfo;
    /**
     * Passed to the dialog exactly as stored; null handling is left to OutgoingChallengeDialog.
     */
    public final String text;
    public final Function0 onClick;

    public OutgoingChallengeButtonLambda(DialogState challengeActions, PlayerInfo playerInfo, String text, Function0 onClick, int changed) {
        this.challengeActions = challengeActions;
        this.playerInfo = playerInfo;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // The mask is updateChangedFlags(1), a fixed value, so neither the incoming flags nor any
        // constructor argument changes it.
        OutgoingChallengeKt.OutgoingChallengeDialog(this.challengeActions, this.playerInfo, this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
