/*
 * Forwards any click on its view to the activity's onFullscreenClicked. Which view was clicked is
 * ignored.
 */
package com.cydario.video.presentation.details;

import android.view.View;

public final class FullscreenClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public FullscreenClickListener(VideoDetailsActivity videoDetailsActivity) {
        this.activity = videoDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onFullscreenClicked();
    }
}
