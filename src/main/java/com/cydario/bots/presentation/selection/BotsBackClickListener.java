/*
 * Click listener that passes any click to BotSelectionFragment.onBackPressed for the fragment it
 * was created with.
 */
package com.cydario.bots.presentation.selection;

import android.view.View;

public final class BotsBackClickListener implements View.OnClickListener {
    public final BotSelectionFragment fragment;

    public BotsBackClickListener(BotSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BotSelectionFragment.onBackPressed(this.fragment);
    }
}
