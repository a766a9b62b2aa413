/*
 * Starts two independent background requests on GlobalScope and copies their results into the
 * shared AppData. start() fires both and returns at once, with no ordering between them. The
 * user-info request runs only when a user token is present; the configuration request always runs.
 * Each coroutine catches any Exception and logs it, so a failed request leaves the earlier AppData
 * values in place.
 */
package com.cydario

import com.cydario.api.model.AppConfigurationItem
import com.cydario.api.model.UserInfoItem
import com.cydario.api.v1.ConfigurationService
import com.cydario.api.v1.SignedInUserService
import com.cydario.logging.Logger
import com.cydario.statics.AppData
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainApplicationController @Inject constructor(
    private val appData: AppData,
    private val userService: SignedInUserService,
    private val configurationService: ConfigurationService
) {

    /**
     * Both calls only launch coroutines, so the two network requests run concurrently and their
     * writes to appData can land in either order.
     */
    fun start() {
        updateUserInfo()
        requestConfig()
    }

    private fun requestConfig() = GlobalScope.launch {
        try {
            val configuration: AppConfigurationItem = configurationService.getAppConfiguration()
            appData.baseVideoUrl = configuration.domains.videoBaseUrl
            appData.baseVideoThumbnailUrl = configuration.domains.images.videoThumbnailBaseUrl
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, e, "Error when receiving app configuration")
        }
    }

    private fun updateUserInfo() {
        // With no token the user-info request is skipped and the premium, avatar and stars fields
        // are not written.
        if (!appData.hasUserTokenPresent()) {
            return
        }
        GlobalScope.launch {
            try {
                val userInfo: UserInfoItem = userService.getUserInfo()
                appData.premiumMember = userInfo.hasGoldAccess
                appData.userAvatarUrl = userInfo.avatarFile
                appData.userTotalStarsCount = userInfo.totalStars
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                Logger.errorWithThrowable(
                    TAG,
                    e,
                    "Error when requesting user info for the user ${appData.username}"
                )
            }
        }
    }
}
