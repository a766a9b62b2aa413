/*
 * Calls ChallengeScreenKt.ChallengeContent again for a captured ChallengeItem and its two
 * callbacks each time it is invoked with a composer and an Integer, and returns Unit.a.
 */
package com.cydario.live.challenge.presentation;

import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.n_2;

import com.cydario.live.challenge.ChallengeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChallengeScreenLambda implements Function2 {
    public final ChallengeItem challenge;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    public ChallengeScreenLambda(ChallengeItem challenge, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.challenge = challenge;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // The flags passed on come from a3_2.a(1), not from the Integer argument, which is only
        // cast.
        int changedFlags = a3_2.a(1);
        ChallengeScreenKt.ChallengeContent(this.challenge, this.firstCallback, this.secondCallback, composer, changedFlags);
        return Unit.a;
    }
}
