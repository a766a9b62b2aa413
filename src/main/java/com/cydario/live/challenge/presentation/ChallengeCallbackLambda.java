/*
 * Wraps a callback and a ChallengeItem into a zero-argument action that passes the stored item to
 * the callback and returns Unit.INSTANCE.
 */
package com.cydario.live.challenge.presentation;

import com.cydario.live.challenge.ChallengeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChallengeCallbackLambda implements Function0 {
    /**
     * Each invoke calls the callback again, so repeated invocations reach it repeatedly.
     */
    public final Function1 callback;
    public final ChallengeItem challengeItem;

    public ChallengeCallbackLambda(Function1 callback, ChallengeItem challengeItem) {
        this.callback = callback;
        this.challengeItem = challengeItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The item, not its GameSeek, goes to callback.
        callback.invoke(challengeItem);
        return Unit.INSTANCE;
    }
}
