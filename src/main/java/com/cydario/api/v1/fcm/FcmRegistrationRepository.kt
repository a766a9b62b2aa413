/*
 * Forwards registration to FcmApi, fixing the platform as "android" for the query call and
 * wrapping the token in FcmRegistrationData for the body call.
 */
package com.cydario.api.v1.fcm

import com.cydario.api.model.FcmRegistrationData

class FcmRegistrationRepository(private val service: FcmApi) {

    suspend fun registerToken(loginToken: String, token: String) {
        service.registerToken(loginToken, token, "android")
    }

    suspend fun registerTokenData(token: String) {
        service.registerTokenData(FcmRegistrationData(token))
    }
}
