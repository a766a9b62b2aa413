/*
 * Launches a coroutine that sends the stored bucketing ID to the backend and saves the ID the
 * backend returns. Verified users are skipped, and errors are logged rather than thrown to the
 * caller. Callers get no result or completion signal.
 */
package com.cydario.api.bucketing

import com.cydario.api.model.BucketingIdItem
import com.cydario.api.v1.UserApi
import com.cydario.logging.Log2
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Responsible for syncing bucketing ID with the BE
 */
class BucketingIdService(
    private val scope: CoroutineScope,
    private val api: UserApi,
    private val userDataStorage: UserProfile,
    private val bucketingIdStorage: SessionStore,
) {
    fun syncBucketingId() {
        scope.launch {
            try {
                // The verification check runs inside the coroutine, so it reads the state at run
                // time, not at call time.
                if (userDataStorage.isVerified) return@launch
                val response = api.updateBucketingId(
                    bucketingIdItem = BucketingIdItem(bucketingIdStorage.bucketingId),
                )
                // The backend's reply replaces the local value, so the ID sent may differ from the
                // one kept.
                bucketingIdStorage.setBucketingId(response.bucketingId)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Error when syncing bucketing ID")
            }
        }
    }

    companion object {
        private const val TAG = "BucketingIdService"
    }
}
