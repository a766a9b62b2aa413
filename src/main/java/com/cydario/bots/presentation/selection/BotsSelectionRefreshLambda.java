/*
 * Callback that first runs the given refresh action, then copies the sound controller's current
 * enabled value into a Compose state.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BotsSelectionRefreshLambda implements Function0 {
    public final ClickActionCallback refresh;
    public final BotSelectionFragment fragment;
    public final MutableState state;

    public BotsSelectionRefreshLambda(ClickActionCallback refresh, BotSelectionFragment fragment, MutableState state) {
        this.refresh = refresh;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        BotSelectionFragment.Companion companion = BotSelectionFragment.Companion;
        // Refresh runs first so that the enabled value read next reflects any change it made;
        // writing that value into the MutableState lets readers of the state recompose.
        this.refresh.invoke();
        Boolean isEnabled = this.fragment.getSoundController().isEnabled();
        this.state.setValue(isEnabled);
        return Unit.INSTANCE;
    }
}
