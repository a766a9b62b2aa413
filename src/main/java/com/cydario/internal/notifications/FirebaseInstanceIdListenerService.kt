package com.cydario.internal.notifications

import javax.inject.Inject

/** Passes a refreshed FCM token on to the FCM manager, which registers it with the server. */
class FirebaseInstanceIdListenerService : Hilt_FirebaseInstanceIdListenerService() {

    @Inject
    lateinit var fcmManager: FcmManager

    override fun onNewToken(token: String) {
        fcmManager.onTokenRefreshed(token)
    }
}
