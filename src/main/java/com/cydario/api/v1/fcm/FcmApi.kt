package com.cydario.api.v1.fcm

import com.cydario.api.model.FcmRegistrationData
import zj.a_2
import zj.b_2
import zj.o_2
import zj.t_2

interface FcmApi {

    /**
     * Same path as registerTokenData, with three separate string values.
     */
    @b_2("/api/v1/users/fcm")
    suspend fun registerToken(
        @t_2("loginToken") loginToken: String,
        @t_2("token") token: String,
        @t_2("fcmPlatform") fcmPlatform: String,
    )

    /**
     * Same path as registerToken, but the only argument is the data object.
     */
    @o_2("/api/v1/users/fcm")
    suspend fun registerTokenData(@a_2 fcmRegistrationData: FcmRegistrationData)
}
