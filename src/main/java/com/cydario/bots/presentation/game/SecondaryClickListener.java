/*
 * Click listener that calls BotGameFragment.onDrawClicked on the held fragment for every click,
 * regardless of which view fired it.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public SecondaryClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.onDrawClicked(this.fragment);
    }
}
