/*
 * Forwards MediaPlayer errors, with their what and extra codes, to
 * LessonsVideoFragment.onVideoError.
 */
package com.cydario.lessons.presentation.video;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final LessonsVideoFragment fragment;

    public VideoErrorListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LessonsVideoFragment.onVideoError(this.fragment, what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
