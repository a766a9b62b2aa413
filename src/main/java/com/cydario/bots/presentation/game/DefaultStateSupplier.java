/*
 * Supplier that always returns the IncrementGuestGameCount side-effect singleton, so every call
 * yields the same instance.
 */
package com.cydario.bots.presentation.game;

import kotlin.jvm.functions.Function0;

public final class DefaultStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        BotsGameViewModel.SideEffect.IncrementGuestGameCount effect = BotsGameViewModel.SideEffect.IncrementGuestGameCount.INSTANCE;
        return effect;
    }
}
