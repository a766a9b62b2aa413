/*
 * Forwards MediaPlayer info events, with their what and extra codes, to
 * LessonsVideoFragment.onVideoInfo.
 */
package com.cydario.lessons.presentation.video;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final LessonsVideoFragment fragment;

    public VideoInfoListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LessonsVideoFragment.onVideoInfo(this.fragment, what, extra);
        // Returning false reports the event as unhandled; the fragment callback has already run
        // either way.
        return false;
    }
}
