package com.cydario.internal.notifications

/**
 * A point of contact responsible for registering and unregistering for push notifications.
 *
 */
interface FcmManager {

    /**
     * Registers for FCM if necessary.
     */
    fun registerForFcmIfNecessary()

    /**
     * Updates the stored fcm token with the new one provided as a parameter.
     *
     * @param fcmToken - new Firebase Cloud Messaging token
     */
    fun onTokenRefreshed(fcmToken: String)

    /**
     * Unregisters the current FCM token.
     */
    fun unregisterFcmToken()

}
