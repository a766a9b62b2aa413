package com.cydario.internal.notifications

/**
 * Provides the data needed for FCM tokens
 *
 */
interface FcmStore {

    /**
     * the stored FCM token
     */
    val token: String

    /**
     * Updates the stored fcm token with the new one provided as a parameter.
     *
     * @param fcmToken - new Firebase Cloud Messaging token
     */
    fun saveToken(fcmToken: String, fcmAppVersion: Int)

    /**
     * the stored FCM app version
     */
    val appVersion: Int

    /**
     * Clears all stored values
     */
    fun clear()
}
