/*
 * Deferred step that restores a saved playback position. It asks the fragment's video view to seek
 * to the metadata's position in milliseconds, then passes the same metadata to
 * onScreenMetadataChanged. Both reads use the state captured at construction.
 */
package com.cydario.lessons.presentation.video;

public final class SeekToProgressRunnable implements Runnable {
    public final LessonsVideoFragment fragment;
    public final LessonsVideoViewModel.State state;

    public SeekToProgressRunnable(LessonsVideoFragment lessonsVideoFragment, LessonsVideoViewModel.State state) {
        this.fragment = lessonsVideoFragment;
        this.state = state;
    }

    @Override
    public final void run() {
        LessonsVideoFragment lessonsVideoFragment = this.fragment;
        LessonsVideoFragment.getBinding(lessonsVideoFragment).videoView.seekTo(this.state.getMetadata().getPositionMs());
        LessonsVideoFragment.onScreenMetadataChanged(lessonsVideoFragment, this.state.getMetadata());
    }
}
