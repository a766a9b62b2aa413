/*
 * Captures a count, a text, an icon resource and a Modifier, and passes them to
 * RewardsBalanceComposablesKt.RewardsPill with the Composer given to invoke.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FriendScreenComposables implements Function2 {
    public final int count;
    public final String text;
    public final int iconRes;
    public final Modifier modifier;
    public final int changed;

    public FriendScreenComposables(int count, String text, int iconRes, Modifier modifier, int changed) {
        this.count = count;
        this.text = text;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // changed goes through as stored, and RewardsPill's result is returned directly. Its
        // parameter order puts changed and the Composer before modifier and text.
        return RewardsBalanceComposablesKt.RewardsPill(this.count, this.iconRes, this.changed, composer, this.modifier, this.text);
    }
}
