/*
 * Restores playback from a captured state. It seeks the activity's player to the state's saved
 * video position and then applies that video's playback state.
 */
package com.cydario.video.presentation.details;

import android.widget.VideoView;

public final class SeekRunnable implements Runnable {
    public final VideoDetailsActivity activity;
    public final VideoDetailsViewModel.State state;

    public SeekRunnable(VideoDetailsActivity videoDetailsActivity, VideoDetailsViewModel.State state) {
        this.activity = videoDetailsActivity;
        this.state = state;
    }

    @Override
    public final void run() {
        VideoDetailsActivity activity = this.activity;
        VideoView videoView = activity.getBinding().player;
        VideoDetailsViewModel.State state = this.state;
        // The seek comes first, so applyPlaybackState acts on a player already at the saved
        // position. A reused runnable always seeks to the position captured at construction.
        videoView.seekTo(state.getVideo().getPosition());
        VideoDetailsActivity.applyPlaybackState(activity, state.getVideo());
    }
}
