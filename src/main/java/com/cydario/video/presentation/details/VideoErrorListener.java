/*
 * Passes media player error codes to the activity's onVideoError.
 */
package com.cydario.video.presentation.details;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoDetailsActivity activity;

    public VideoErrorListener(VideoDetailsActivity videoDetailsActivity) {
        this.activity = videoDetailsActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.activity.onVideoError(what, extra);
        // Returning true reports the error as handled, so MediaPlayer does not go on to call the
        // completion listener for this error.
        return true;
    }
}
