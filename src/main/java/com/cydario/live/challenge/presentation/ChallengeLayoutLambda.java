/*
 * Adapts a composable call to a two-argument function: invoke takes the composer and an Integer,
 * and calls ChallengeScreenKt.ChallengeCardUpdate with the values captured at construction.
 */
package com.cydario.live.challenge.presentation;

import androidx.compose.runtime.n_2;

import com.cydario.live.challenge.ChallengeItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChallengeLayoutLambda implements Function2 {
    public final ChallengeItem challenge;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public ChallengeLayoutLambda(ChallengeItem challenge, androidx.compose.ui.d_2 modifier, Function0 firstAction, Function0 secondAction, int changed) {
        this.challenge = challenge;
        this.modifier = modifier;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        return ChallengeScreenKt.ChallengeCardUpdate(this.changed, composer, this.modifier, this.challenge, this.firstAction, this.secondAction);
    }
}
