/*
 * Holds one mutable current Challenge; null means none is held.
 */
package com.cydario.utilities

import com.dorvolio.live.client.Challenge

class ChallengeUtil {
    var currentChallenge: Challenge? = null
}
