/*
 * Click listener that, on any click, calls LessonsVideoFragment.onActionClicked for the fragment
 * it was built with; the clicked view is not used.
 */
package com.cydario.lessons.presentation.video;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final LessonsVideoFragment fragment;

    public ActionClickListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        LessonsVideoFragment.onActionClicked(this.fragment);
    }
}
