package com.cydario.live.challenge.presentation;

import com.dorvolio.live.client.game.GameSeek;
import com.cydario.live.challenge.ChallengeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChallengeCallbackLambda implements Function0 {
    public final Function1 callback;
    public final ChallengeItem challengeItem;

    public ChallengeCallbackLambda(Function1 callback, ChallengeItem challengeItem) {
        this.callback = callback;
        this.challengeItem = challengeItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The challenge is fetched from the item on each invocation, and the item, not the
        // GameSeek, goes to callback.
        GameSeek challenge = challengeItem.getChallenge();
        callback.invoke(challengeItem);
        return Unit.a;
    }
}
