/*
 * Sends every click on the attached view to LessonTestFragment.handleBackPress for the stored
 * fragment, so that view behaves as a back control.
 */
package com.cydario.lessons.presentation.test;

import android.view.View;

public final class LessonsTestClickListener implements View.OnClickListener {
    public final LessonTestFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LessonTestFragment.handleBackPress(this.fragment);
    }

    public LessonsTestClickListener(LessonTestFragment lessonTestFragment) {
        this.fragment = lessonTestFragment;
    }
}
