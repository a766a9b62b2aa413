/*
 * Captures the arguments of a RewardsComposablesKt.RewardsBalanceBar call and replays that call
 * each time invoke is given a Composer, then returns Unit.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.rewards.model.RewardsBalance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArrowDirection implements Function2 {
    public final RewardsBalance balance;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ArrowDirection(RewardsBalance balance, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.balance = balance;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The second invoke argument must be an Integer or the cast above throws, but its value is
        // never read. changed is sent through a3_2.a with its lowest bit set, so 4 becomes 5.
        RewardsComposablesKt.RewardsBalanceBar(this.balance, this.modifier, this.onClick, composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
