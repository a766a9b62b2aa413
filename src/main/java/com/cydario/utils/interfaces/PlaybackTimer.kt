package com.cydario.utils.interfaces

/**
 * Stores the star wheel's next-spin time and whether a spin is available.
 */
interface PlaybackTimer {
    /**
     * The time after which the next star wheel spin unlocks; 0 when a spin is available now.
     */
    var nextSpinTime: Long

    /**
     * Whether a star wheel spin is available.
     */
    var isStarWheelAvailable: Boolean
}
