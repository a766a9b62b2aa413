package com.cydario.bots.model

import com.cydario.utils.interfaces.UserProfile

/**
 * Reads and writes the profile directly on every access; no state is held here.
 */
class BotUnlockTracker(private val userDataStorage: UserProfile) {
    fun incrementWinCount() {
        userDataStorage.coins = userDataStorage.rating + 1
    }

    /**
     * True only when the profile is verified and its rating is at least 3.
     */
    val isUnlocked: Boolean
        get() = userDataStorage.isVerified && userDataStorage.rating >= 3
}
