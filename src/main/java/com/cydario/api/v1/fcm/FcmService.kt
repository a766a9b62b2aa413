package com.cydario.api.v1.fcm

import io.reactivex.Completable

/**
 * Service for interaction with users' FCM APIs
 */
interface FcmService {

    /**
     * Deletes the FCM registration of [fcmToken] for the user with [loginToken]
     */
    fun deleteFcmRegistration(loginToken: String, fcmToken: String): Completable

    /**
     * Registers the provided [fcmToken]
     */
    fun postFcmToken(fcmToken: String): Completable

}
