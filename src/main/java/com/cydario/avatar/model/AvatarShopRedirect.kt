package com.cydario.avatar.model

import com.cydario.logging.Log2
import kotlinx.coroutines.delay

internal class AvatarShopRedirect(private val manager: AvatarManager) {
    /**
     * If the calling coroutine is cancelled during the delay, navigation never happens.
     */
    suspend fun redirect() {
        // No avatar was selected: open the shop after a short delay
        delay(600)
        Log2.debug("AvatarManager", "avatar never selected; navigate to the shop")
        manager.getAppRouter().navigateToShop()
    }
}
