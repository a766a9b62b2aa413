package com.cydario.bots.model

import com.cydario.utils.interfaces.UserProfile

/**
 * Reads and writes the profile directly on every access; no state is held here.
 */
class BotUnlockTracker(private val userDataStorage: UserProfile) {
    fun incrementWinCount() {
        userDataStorage.coins = userDataStorage.coins + 1
    }

    /**
     * True only for a guest (a verified profile) who has played at least 3 bot games.
     */
    val isUnlocked: Boolean
        get() = userDataStorage.isVerified && userDataStorage.coins >= 3
}
