/*
 * Wraps a call to ChallengeScreenKt.ChallengeDetailsUpdate in a two-argument function, passing the
 * captured changed value, the composer from the first argument, the modifier and the
 * ChallengeItem, in that order.
 */
package com.cydario.live.challenge.presentation;

import androidx.compose.runtime.n_2;

import com.cydario.live.challenge.ChallengeItem;

import kotlin.jvm.functions.Function2;

public final class ChallengeSecondaryLambda implements Function2 {
    public final ChallengeItem challenge;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public ChallengeSecondaryLambda(ChallengeItem challenge, androidx.compose.ui.d_2 modifier, int changed) {
        this.challenge = challenge;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        return ChallengeScreenKt.ChallengeDetailsUpdate(this.changed, composer, this.modifier, this.challenge);
    }
}
