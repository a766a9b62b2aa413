/*
 * Reduces an orbit-mvi intent context to a copy of its current UserProfileViewModel.State that
 * carries the stored rewards balance. Invoke throws ClassCastException if its argument is not an
 * IntentContext.
 */
package com.cydario.profile.user;

import com.cydario.rewards.model.RewardsBalance;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class RewardsBalanceReducer implements Function1 {
    public final RewardsBalance rewardsBalance;

    public RewardsBalanceReducer(RewardsBalance rewardsBalance) {
        this.rewardsBalance = rewardsBalance;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext reduce = (IntentContext) obj;
        return UserProfileViewModel.State.copy((UserProfileViewModel.State) reduce.getState(), this.rewardsBalance, null, null, 6);
    }
}
