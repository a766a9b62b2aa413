/*
 * Captures a RewardsBalance, two click callbacks, two flags, a color and two fi.n_2 slots. On each
 * invoke it passes them all, with the given Composer, to RewardsBalanceKt.RewardsBalanceView
 * before returning Unit.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.rewards.model.RewardsBalance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardsScreenContent implements Function2 {
    public final RewardsBalance balance;
    /**
     * onBalanceClick and onRewardsClick are separate callbacks and keep this order in the call
     * below. Swapping them would swap the handlers.
     */
    public final Function0 onBalanceClick;
    public final Function0 onRewardsClick;
    public final boolean showBalance;
    public final Modifier modifier;
    public final long color;
    public final boolean enabled;
    public final fi.n_2 startContent;
    public final fi.n_2 endContent;
    /**
     * No defaults value is captured; the target call takes the adjusted changed as its last
     * argument.
     */
    public final int changed;

    public RewardsScreenContent(RewardsBalance balance, Function0 onBalanceClick, Function0 onRewardsClick, boolean showBalance, Modifier modifier, long color, boolean enabled, fi.n_2 startContent, fi.n_2 endContent, int changed) {
        this.balance = balance;
        this.onBalanceClick = onBalanceClick;
        this.onRewardsClick = onRewardsClick;
        this.showBalance = showBalance;
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.startContent = startContent;
        this.endContent = endContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Integer argument only has to pass the cast. changed is forwarded as changed | 1
        // through a3_2.a, so 10 becomes 11.
        RewardsBalanceKt.RewardsBalanceView(this.balance, this.onBalanceClick, this.onRewardsClick, this.showBalance, this.modifier, this.color, this.enabled, this.startContent, this.endContent, composer, a3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
