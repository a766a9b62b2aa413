/*
 * Back-press handler, enabled from construction by super(true), that sends OnBackPressed to the
 * view model of the held BotGameFragment.
 */
package com.cydario.bots.presentation.game;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    final BotGameFragment fragment;

    BackPressCallback(BotGameFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BotGameFragment fragment = this.fragment;
        BotsGameViewModel.Event event = BotsGameViewModel.Event.OnBackPressed.INSTANCE;
        BotGameFragment.getViewModelOf(fragment).handleEvent(event);
    }
}
