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
     * Whether a star wheel spin is available.
     */
    var isStarWheelAvailable: Boolean
}
