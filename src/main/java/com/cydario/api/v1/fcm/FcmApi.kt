/*
 * Declares two Retrofit POSTs to the same FCM endpoint: one sends the login token, token and
 * platform as query parameters, the other sends a request body.
 */
package com.cydario.api.v1.fcm

import com.cydario.api.model.FcmRegistrationData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface FcmApi {

    @POST("/api/v1/users/fcm")
    suspend fun registerToken(
        @Query("loginToken") loginToken: String,
        @Query("token") token: String,
        @Query("fcmPlatform") fcmPlatform: String,
    )

    @POST("/api/v1/users/fcm")
    suspend fun registerTokenData(@Body fcmRegistrationData: FcmRegistrationData)
}
