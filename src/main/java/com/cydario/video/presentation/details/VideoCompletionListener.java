/*
 * Forwards the media player's completion event to the activity's onVideoCompleted. The player
 * argument is ignored.
 */
package com.cydario.video.presentation.details;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoDetailsActivity activity;

    public VideoCompletionListener(VideoDetailsActivity videoDetailsActivity) {
        this.activity = videoDetailsActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.onVideoCompleted();
    }
}
