/*
 * Click listener that calls BotGameFragment.onNewGameClicked on the held fragment for every click,
 * regardless of which view fired it.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class TertiaryClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public TertiaryClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.onNewGameClicked(this.fragment);
    }
}
