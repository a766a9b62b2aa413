/*
 * Playback-completion listener that reports the end of a video to
 * LessonsVideoFragment.onVideoCompleted for its fragment; the MediaPlayer argument is not passed
 * on.
 */
package com.cydario.lessons.presentation.video;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LessonsVideoFragment fragment;

    public VideoCompletionListener(LessonsVideoFragment lessonsVideoFragment) {
        this.fragment = lessonsVideoFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LessonsVideoFragment.onVideoCompleted(this.fragment);
    }
}
