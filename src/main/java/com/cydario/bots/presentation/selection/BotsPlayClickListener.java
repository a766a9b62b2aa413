/*
 * Click listener that routes any click to BotSelectionFragment.onPlayClicked for the fragment it
 * was created with.
 */
package com.cydario.bots.presentation.selection;

import android.view.View;

public final class BotsPlayClickListener implements View.OnClickListener {
    public final BotSelectionFragment fragment;

    public BotsPlayClickListener(BotSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotSelectionFragment.onPlayClicked(this.fragment);
    }
}
