/*
 * Captures the arguments of TestCompleteContent so the Compose runtime can call it again later as
 * a Function2 of a Composer and change flags. invoke passes the captured count, balance, two
 * actions and modifier on unchanged.
 */
package com.cydario.lessons.presentation.test.complete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.rewards.model.RewardsBalance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TestCompleteContentLambda implements Function2 {
    public final int count;
    public final RewardsBalance balance;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final androidx.compose.ui.d_2 modifier;

    public TestCompleteContentLambda(int count, RewardsBalance balance, Function0 firstAction, Function0 secondAction, androidx.compose.ui.d_2 modifier, int changed) {
        this.count = count;
        this.balance = balance;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The incoming changedFlags argument is not used; the flags passed on are computed by
        // a3_2.a(65) on every call.
        int updatedFlags = a3_2.a(65);
        TestCompleteContentKt.TestCompleteContent(this.count, this.balance, this.firstAction, this.secondAction, this.modifier, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
