package com.cydario.utils.interfaces;

/**
 * Tracks a playback position and playing state.
 */
public interface PlaybackTimer {

    /**
     * Gets the playback position.
     *
     * @return playback position.
     */
    long getPosition();

    /**
     * Sets the new position.
     *
     * @param position the new position.
     */
    void setPosition(long position);

    /**
     * Gets the current playing status.
     *
     * @return true if currently playing, false otherwise.
     */
    boolean isPlaying();

    /**
     * Sets the playing status.
     *
     * @param playing true to play, false to pause.
     */
    void setPlaying(boolean playing);

}
