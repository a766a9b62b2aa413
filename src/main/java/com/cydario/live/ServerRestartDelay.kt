/*
 * Last Fast minutes, saved by TimeControlPreferences and read by ChallengeStore per challenge.
 */
package com.cydario.live

interface ServerRestartDelay {
    var lastFastChessTime: Int
}
