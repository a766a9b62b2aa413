/*
 * Deferred call that returns BotsGameReducer.createEndGameAction for the GameEnd state and
 * GameResult2 captured at construction. The action is built only when invoke runs, from those same
 * two objects each time.
 */
package com.cydario.bots.presentation.game;

import com.dorvolio.entities.GameResult2;

import kotlin.jvm.functions.Function0;

public final class RecordSupplier implements Function0 {
    public final BotsGameViewModel.State.GameEnd state;
    public final GameResult2 player;

    public RecordSupplier(BotsGameReducer reducer, BotsGameViewModel.State.GameEnd state, GameResult2 player) {
        this.state = state;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        BotsGameViewModel.State.GameEnd state = this.state;
        GameResult2 player = this.player;
        return BotsGameReducer.createEndGameAction(state, player);
    }
}
