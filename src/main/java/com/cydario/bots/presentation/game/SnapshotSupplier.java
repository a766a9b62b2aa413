/*
 * Deferred call that returns BotsGameReducer.createGameResultsAction for the BotMetadata,
 * GameMetadata and GameResult2 held from construction.
 */
package com.cydario.bots.presentation.game;

import com.dorvolio.entities.GameResult2;

import kotlin.jvm.functions.Function0;

public final class SnapshotSupplier implements Function0 {
    public final BotsGameViewModel.BotMetadata state;
    public final BotsGameViewModel.GameMetadata config;
    public final GameResult2 player;

    public SnapshotSupplier(BotsGameViewModel.BotMetadata state, BotsGameViewModel.GameMetadata config, BotsGameReducer reducer, GameResult2 player) {
        this.state = state;
        this.config = config;
        this.player = player;
    }

    /**
     * Each call passes the same three stored objects, so repeated invocations build the action
     * from identical inputs.
     */
    @Override
    public final Object invoke() {
        BotsGameViewModel.BotMetadata state = this.state;
        BotsGameViewModel.GameMetadata config = this.config;
        GameResult2 player = this.player;
        return BotsGameReducer.createGameResultsAction(state, config, player);
    }
}
