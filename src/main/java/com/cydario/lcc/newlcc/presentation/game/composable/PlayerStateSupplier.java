package com.cydario.lcc.newlcc.presentation.game.composable;

import kotlin.jvm.functions.Function0;

import state.GameStateSource;

/**
 * Reads lazily, so each call sees the source's current primary value.
 */
public final class PlayerStateSupplier implements Function0 {
    final GameStateSource source;

    public PlayerStateSupplier(GameStateSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; repeated calls may return different objects.
        return this.source.primaryValue();
    }
}
