/*
 * Bundles two zero-argument actions, and id picks between them: id 0 turns a connected challenge
 * state and a GameSeek into a SendChallenge command passed through CollectionsKt.D, and any other
 * id hands a Quest to a stored callback.
 */
package com.cydario.live.challenge;

import com.dorvolio.live.client.game.GameSeek;
import com.cydario.live.model.ChallengeConnectionState;
import com.cydario.live.model.ChallengeManagerCommand;
import com.cydario.quests.model.Quest;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChallengeActionLambda implements Function0 {
    public final int id;
    public final Object receiver;
    public final Object argument;

    public ChallengeActionLambda(int id, Object receiver, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Both casts throw ClassCastException unless receiver is a Connected state and
                // argument is a GameSeek.
                return CollectionsKt.D(new ChallengeManagerCommand.SendChallenge(((ChallengeConnectionState.Connected) ((ChallengeConnectionState) this.receiver)).getChallengeManager(), (GameSeek) this.argument));
            default:
                ((Function1) this.receiver).invoke((Quest) this.argument);
                return Unit.INSTANCE;
        }
    }
}
