/*
 * Retrofit declaration of the FCM registration endpoints, both targeting fcmPath: deletion passes
 * everything as query parameters, and registration sends FcmRegistrationData as the body.
 */
package com.cydario.api.v1.fcm

import com.cydario.api.model.FcmRegistrationData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface InnerFcmService {

    @DELETE(fcmPath)
    fun deleteFcmRegistration(
        @Query("loginToken") loginToken: String,
        @Query("token") fcmToken: String,
        @Query("fcmPlatform") fcmPlatform: String = "android"
    ): Completable

    @POST(fcmPath)
    fun postFcmToken(@Body body: FcmRegistrationData): Completable
}
