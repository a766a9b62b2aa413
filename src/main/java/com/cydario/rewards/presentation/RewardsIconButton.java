/*
 * Captures an amount, a Modifier and a click callback, and replays them through
 * RewardsComposablesKt.GemBalance with the Composer passed to invoke.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardsIconButton implements Function2 {
    public final int amount;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    /**
     * The parameter order differs from the field order: changed comes second here.
     */
    public RewardsIconButton(int amount, int changed, Modifier modifier, Function0 onClick) {
        this.amount = amount;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // changed is sent through a3_2.a with its low bit set, so 8 becomes 9.
        RewardsComposablesKt.GemBalance(this.amount, a3_2.a(this.changed | 1), composer, this.modifier, this.onClick);
        return Unit.INSTANCE;
    }
}
