/*
 * Click listener that sends any click on its view to the game fragment's static toggleLoading,
 * whichever view was clicked.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final BotGameFragment fragment;

    public FragmentClickListener(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotGameFragment.toggleLoading(this.fragment);
    }
}
