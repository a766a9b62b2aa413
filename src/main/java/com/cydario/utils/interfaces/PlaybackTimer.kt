package com.cydario.utils.interfaces

/**
 * Tracks a playback position and playing state.
 */
interface PlaybackTimer {
    /**
     * The playback position.
     */
    var starWheelTime: Long

    /**
     * The current playing status: true if currently playing, false otherwise.
     */
    var toggle: Boolean
}
