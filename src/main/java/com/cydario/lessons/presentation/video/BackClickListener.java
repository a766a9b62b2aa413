/*
 * Click listener that, on any click, gets the OnBackPressedDispatcher from the fragment's l0()
 * result and calls k() on it.
 */
package com.cydario.lessons.presentation.video;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final LessonsVideoFragment fragment;

    public BackClickListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.l0().getOnBackPressedDispatcher().k();
    }
}
