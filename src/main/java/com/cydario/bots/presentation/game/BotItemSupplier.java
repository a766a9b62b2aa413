/*
 * Deferred call that returns BotsGameReducer.createPlayerListFromItem for the GameMetadata and
 * BotItem captured at construction. The list is computed only when invoke runs, and from those
 * same objects each time.
 */
package com.cydario.bots.presentation.game;

import com.cydario.bots.model.BotItem;

import kotlin.jvm.functions.Function0;

public final class BotItemSupplier implements Function0 {
    public final BotsGameViewModel.GameMetadata state;
    public final BotItem botItem;

    public BotItemSupplier(BotsGameReducer reducer, BotsGameViewModel.GameMetadata state, BotItem botItem) {
        this.state = state;
        this.botItem = botItem;
    }

    @Override
    public final Object invoke() {
        BotsGameViewModel.GameMetadata state = this.state;
        BotItem botItem = this.botItem;
        return BotsGameReducer.createPlayerListFromItem(state, botItem);
    }
}
