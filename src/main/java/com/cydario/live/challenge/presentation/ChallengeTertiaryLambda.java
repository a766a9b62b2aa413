/*
 * Wraps a call to ChallengeScreenKt.ActionButtonsUpdate in a two-argument function, passing the
 * captured float value and changed flags ahead of the composer, the modifier and the two actions.
 */
package com.cydario.live.challenge.presentation;

import androidx.compose.runtime.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChallengeTertiaryLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    /**
     * Forwarded as the first argument of ActionButtonsUpdate.
     */
    public final float value;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public ChallengeTertiaryLambda(androidx.compose.ui.d_2 modifier, float value, Function0 firstAction, Function0 secondAction, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        return ChallengeScreenKt.ActionButtonsUpdate(this.value, this.changed, composer, this.modifier, this.firstAction, this.secondAction);
    }
}
