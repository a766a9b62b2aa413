/*
 * Window insets listener that passes each insets dispatch, together with the target view and the
 * captured layout, to the fragment's static applyWindowInsets.
 */
package com.cydario.bots.presentation.selection;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BotsSelectionInsetsListener implements OnApplyWindowInsetsListener {
    public final BotSelectionFragment fragment;
    public final ConstraintLayout layout;

    public BotsSelectionInsetsListener(ConstraintLayout layout, BotSelectionFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BotSelectionFragment.applyWindowInsets(this.layout, this.fragment, view, insets);
        // Returns the insets exactly as received, so this listener consumes none of them.
        return insets;
    }
}
