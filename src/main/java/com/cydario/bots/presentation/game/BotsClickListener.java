/*
 * Click listener that forwards every click to BotGameFragment.onHomeClicked for the held fragment,
 * whatever view was clicked.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class BotsClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public BotsClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.onHomeClicked(this.fragment);
    }
}
