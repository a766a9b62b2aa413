/*
 * Passes media player info codes to the activity's onVideoInfo.
 */
package com.cydario.video.presentation.details;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoDetailsActivity activity;

    public VideoInfoListener(VideoDetailsActivity videoDetailsActivity) {
        this.activity = videoDetailsActivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        this.activity.onVideoInfo(what, extra);
        // Returning false reports the info as not handled, so other handling of the event is not
        // suppressed.
        return false;
    }
}
