/*
 * Implements GooglePlayUtil on top of the Play services availability check and Firebase Messaging.
 * The token is fetched asynchronously as an Rx Single, and availability is checked afresh on each
 * call.
 */
package com.cydario.utils

import android.content.Context
import com.cydario.logging.Log2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

class GooglePlayUtilImpl(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability,
) : GooglePlayUtil {

    override fun fetchFcmToken(): Single<String> = Single.create { emitter ->
        // Completes when the Firebase task does; a failed task is passed on as the error.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                // Logs only that a token arrived, not the token itself.
                Log2.d(TAG, "Fcm token received")
                emitter.onSuccess(it)
            }
            .addOnFailureListener { emitter.onError(it) }
    }

    override fun getAvailabilityCode(): Int {
        return googleApiAvailability.isGooglePlayServicesAvailable(context)
    }

    override fun isAvailable(): Boolean {
        // Any code other than ConnectionResult.SUCCESS, such as one that needs a Play services
        // update, counts as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    companion object {
        private val TAG = GooglePlayUtilImpl::class.java.simpleName
    }
}
