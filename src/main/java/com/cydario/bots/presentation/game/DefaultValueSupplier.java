/*
 * Returns the TriggerRateUsDialogCheck singleton for kind 0. Any other kind gets a new d0.l_2
 * built from two zeros on every call.
 */
package com.cydario.bots.presentation.game;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return BotsGameViewModel.SideEffect.DisplayEffect.TriggerRateUsDialogCheck.INSTANCE;
            default: return new d0.l_2(0, 0);
        }
    }
}
