package com.cydario.utils

import android.content.Context
import com.cydario.logging.Log2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class GooglePlayUtilImpl(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability,
) : GooglePlayUtil {

    override suspend fun getFcmToken(): String {
        // Suspends until the Firebase task completes; a failed task rethrows its exception here.
        return FirebaseMessaging.getInstance().token.await().also {
            Log2.d(TAG, "Fcm token received")
        }
    }

    override fun getPlayServicesStatus(): Int {
        return googleApiAvailability.isGooglePlayServicesAvailable(context)
    }

    override fun isPlayServicesAvailable(): Boolean {
        // Any status other than SUCCESS counts as unavailable, including ones the user could
        // resolve.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    companion object {
        private val TAG = GooglePlayUtilImpl::class.java.simpleName
    }
}
