/*
 * Click listener that, on any click of its view, calls LessonsVideoFragment.onSeekBarStartTracking
 * for the fragment it holds; the clicked view is not used.
 */
package com.cydario.lessons.presentation.video;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final LessonsVideoFragment fragment;

    public OptionClickListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        LessonsVideoFragment.onSeekBarStartTracking(this.fragment);
    }
}
