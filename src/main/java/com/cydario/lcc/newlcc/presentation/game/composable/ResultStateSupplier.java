package com.cydario.lcc.newlcc.presentation.game.composable;

import kotlin.jvm.functions.Function0;

import state.GameStateSource;

/**
 * Returns the source's secondary value, read again on every call.
 */
public final class ResultStateSupplier implements Function0 {
    final GameStateSource source;

    public ResultStateSupplier(GameStateSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so the value tracks the source.
        return this.source.secondaryValue();
    }
}
