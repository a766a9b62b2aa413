/*
 * Click listener bound to one LessonsLevelTokenView. It ignores which view was clicked and passes
 * every click to the static LessonsLevelTokenView.handleClick with that token view.
 */
package com.cydario.lessons.presentation.home;

import android.view.View;

public final class LevelTokenClickListener implements View.OnClickListener {
    public final LessonsLevelTokenView tokenView;

    public LevelTokenClickListener(LessonsLevelTokenView lessonsLevelTokenView) {
        this.tokenView = lessonsLevelTokenView;
    }

    @Override
    public final void onClick(View view) {
        LessonsLevelTokenView.handleClick(this.tokenView);
    }
}
