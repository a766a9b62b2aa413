/*
 * Holds a RewardsBalance with its Modifier, compact flag and r0_2 padding. On invoke it passes
 * them, with the supplied Composer, to RewardsBalanceComposablesKt.RewardsBalanceView and returns
 * Unit.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import b0.r0_2;

import com.cydario.rewards.model.RewardsBalance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChessboardThemeRequestB implements Function2 {
    public final RewardsBalance balance;
    public final Modifier modifier;
    public final boolean compact;
    public final r0_2 contentPadding;
    public final int changed;
    public final int defaults;

    public ChessboardThemeRequestB(RewardsBalance balance, Modifier modifier, boolean compact, r0_2 contentPadding, int changed, int defaults) {
        this.balance = balance;
        this.modifier = modifier;
        this.compact = compact;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Integer argument is cast but not read. changed is sent through a3_2.a with bit 0
        // forced on, so 0 becomes 1 and 7 stays 7. defaults travels unchanged, in the same order
        // as the fields above.
        RewardsBalanceComposablesKt.RewardsBalanceView(this.balance, this.modifier, this.compact, this.contentPadding, composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
