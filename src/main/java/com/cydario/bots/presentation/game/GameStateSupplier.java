/*
 * Deferred supplier that stores only the metadata and state. Each time it is invoked it builds a
 * player from them through BotsGameReducer.createPlayerFromState.
 */
package com.cydario.bots.presentation.game;

import kotlin.jvm.functions.Function0;

public final class GameStateSupplier implements Function0 {
    public final BotsGameViewModel.GameMetadata gameMetadata;
    public final BotsGameViewModel.State state;

    public GameStateSupplier(BotsGameReducer reducer, BotsGameViewModel.GameMetadata gameMetadata, BotsGameViewModel.State state) {
        this.gameMetadata = gameMetadata;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return BotsGameReducer.createPlayerFromState(this.gameMetadata, this.state);
    }
}
