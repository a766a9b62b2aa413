/*
 * Wraps InnerFcmService for FcmService, moving completion and error delivery to the Android main
 * thread. postFcmToken wraps the bare token in FcmRegistrationData as the request body, and
 * deleteFcmRegistration leaves fcmPlatform at its default.
 */
package com.cydario.api.v1.fcm

import com.cydario.api.model.FcmRegistrationData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implementation of [FcmService]
 */
internal class FcmServiceImpl(
    private val service: InnerFcmService
) : FcmService {

    override fun deleteFcmRegistration(loginToken: String, fcmToken: String): Completable {
        return service.deleteFcmRegistration(loginToken, fcmToken).observeOn(AndroidSchedulers.mainThread())
    }

    override fun postFcmToken(fcmToken: String): Completable {
        return service.postFcmToken(FcmRegistrationData(fcmToken)).observeOn(AndroidSchedulers.mainThread())
    }
}
