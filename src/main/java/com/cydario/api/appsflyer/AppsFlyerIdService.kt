/*
 * Uploads the AppsFlyer ID on a coroutine in the given scope whenever the mute or sound state
 * changes, and cancels the upload when the app stops. syncJob keeps at most one upload running at
 * a time.
 */
package com.cydario.api.appsflyer

import com.cydario.api.model.AppsFlyerIdItem
import com.cydario.logging.Log2
import com.cydario.utils.analytics.AnalyticsScreenTracker
import com.cydario.utils.analytics.IdentifierProvider
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Uploads the ID only when it differs from the last uploaded value, which is kept in
 * appsFlyerIdStorage.syncedAppsFlyerId.
 */
class AppsFlyerIdService(
    private val scope: CoroutineScope,
    private val api: AppsFlyerApi,
    private val userDataStorage: UserProfile,
    private val appsFlyerUidProvider: IdentifierProvider,
    private val appsFlyerIdStorage: AnalyticsScreenTracker,
) : AppStateListener {

    private var syncJob: Job? = null

    private fun syncAppsFlyerId() {
        // A call made while a sync is still running is dropped, not queued, so that change
        // triggers no new upload.
        if (syncJob?.isActive == true) {
            return
        }
        syncJob = scope.launch {
            // Verified users never upload; the check runs inside the coroutine, so the flag is
            // read when the job starts.
            if (userDataStorage.isVerified) {
                return@launch
            }
            val appsFlyerId = appsFlyerUidProvider.analyticsId ?: return@launch
            if (appsFlyerId == appsFlyerIdStorage.syncedAppsFlyerId) {
                return@launch
            }
            try {
                api.uploadAppsFlyerId(
                    AppsFlyerIdItem(
                        appsFlyerId = appsFlyerId,
                    )
                )
                // The ID is stored only after the upload returns, so a failed or cancelled upload
                // leaves the old value and the next trigger tries again.
                appsFlyerIdStorage.setSyncedAppsFlyerId(appsFlyerId)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Error when syncing AppsFlyer ID")
            }
        }
    }

    override fun onStop() {
        syncJob?.cancel()
        syncJob = null
    }

    override fun onMuteChanged(muted: Boolean) {
        syncAppsFlyerId()
    }

    override fun onSoundChanged(enabled: Boolean) {
        syncAppsFlyerId()
    }

    private companion object {
        const val TAG = "AppsFlyerIdService"
    }
}
