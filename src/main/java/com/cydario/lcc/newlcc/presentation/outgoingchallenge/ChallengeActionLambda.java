/*
 * Stores the arguments of the waiting-for-challenge dialog so it can run later as a (composer,
 * flags) function. The dialog state, player info, count and click callback are forwarded
 * unchanged, and the result is always Unit.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.composables.core.DialogState;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChallengeActionLambda implements Function2 {
    public final DialogState challengeActions;
    public final PlayerInfo playerInfo;
    /**
     * Sent to the dialog as given, with no range check in this class.
     */
    public final int count;
    public final Function0 onClick;
    public final int changed;

    public ChallengeActionLambda(DialogState challengeActions, PlayerInfo playerInfo, int count, Function0 onClick, int changed) {
        this.challengeActions = challengeActions;
        this.playerInfo = playerInfo;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // The lowest bit is ORed into changed before the runtime adjusts it, so for example
        // changed 2 becomes updateChangedFlags(3).
        WaitingForChallengeKt.WaitingForChallengeDialog(this.challengeActions, this.playerInfo, this.count, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
