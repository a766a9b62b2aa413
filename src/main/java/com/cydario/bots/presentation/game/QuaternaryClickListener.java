/*
 * Click listener that calls BotGameFragment.onAbortClicked on the held fragment for every click,
 * regardless of which view fired it.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class QuaternaryClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public QuaternaryClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.onAbortClicked(this.fragment);
    }
}
