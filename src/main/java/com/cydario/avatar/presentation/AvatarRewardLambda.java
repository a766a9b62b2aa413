/*
 * Composable lambda that draws the rewards balance screen with standard styles, using a
 * ShopBarLambda built from the captured fragment and state, wrapped by LambdaFactory, as its
 * content.
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.y1_2;

import com.cydario.rewards.presentation.RewardsBalanceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.LambdaFactory;

import styles.StyleDefaults;

public final class AvatarRewardLambda implements Function2 {
    public final AvatarShopFragment fragment;
    public final y1_2 state;

    public AvatarRewardLambda(AvatarShopFragment fragment, y1_2 state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // composer.p gets bit 0 of the flags and whether the low two bits equal 2; for example
        // flags 3 give 1 and true, flags 2 give 0 and false.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            // A new ShopBarLambda with classId 0 is made each time this branch runs and handed to
            // LambdaFactory.create with the composer.
            RewardsBalanceKt.RewardsBalanceScreen(null, StyleDefaults.standard(), false, null, LambdaFactory.create(1676744770, new ShopBarLambda(0, this.fragment, this.state), composer), null, composer, 24624, 45);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
