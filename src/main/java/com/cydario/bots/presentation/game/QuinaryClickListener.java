/*
 * Click listener that calls BotGameFragment.onResignClicked on the held fragment for every click,
 * regardless of which view fired it.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class QuinaryClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public QuinaryClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.onResignClicked(this.fragment);
    }
}
