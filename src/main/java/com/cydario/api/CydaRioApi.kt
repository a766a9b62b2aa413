/*
 * Builds each API service wrapper on demand from one of two injected Retrofit instances. The
 * levels and user services go through the Retrofit qualified as Signed. The FCM, lesson-settings
 * and lesson services go through the one qualified as SignedWithLoginToken, so their requests also
 * pass the authentication interceptor. None of the properties cache their value: every read calls
 * Retrofit.create and wraps the proxy in a new implementation object. Callers that use a service
 * repeatedly should keep the returned instance.
 */
package com.cydario.api

import com.cydario.api.v1.InnerLevelsService
import com.cydario.api.v1.InnerUserService
import com.cydario.api.v1.LevelsService
import com.cydario.api.v1.LevelsServiceImpl
import com.cydario.api.v1.UserService
import com.cydario.api.v1.UserServiceImpl
import com.cydario.api.v1.fcm.FcmService
import com.cydario.api.v1.fcm.FcmServiceImpl
import com.cydario.api.v1.fcm.InnerFcmService
import com.cydario.api.v1.users.lessons.InnerLessonsService
import com.cydario.api.v1.users.lessons.InnerLessonsSettingsService
import com.cydario.api.v1.users.lessons.LessonsService
import com.cydario.api.v1.users.lessons.LessonsServiceImpl
import com.cydario.api.v1.users.lessons.LessonsSettingsService
import com.cydario.api.v1.users.lessons.LessonsSettingsServiceImpl
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
internal class CydaRioApi @Inject constructor(
    @Signed private val signedRetrofit: Retrofit,
    @SignedWithLoginToken private val signedRetrofitWithLoginToken: Retrofit
) : Api {

    /**
     * Uses the Signed client, so requests from this service are signed but carry no authentication
     * interceptor.
     */
    override val levelsService: LevelsService
        get() = LevelsServiceImpl(signedRetrofit.create(InnerLevelsService::class.java))

    override val userService: UserService
        get() = UserServiceImpl(signedRetrofit.create(InnerUserService::class.java))

    /**
     * This property and the two below share the login-token client, so each of their calls runs
     * the authentication interceptor before the signing interceptor.
     */
    override val fcmService: FcmService
        get() = FcmServiceImpl(signedRetrofitWithLoginToken.create(InnerFcmService::class.java))

    override val lessonsSettingsService: LessonsSettingsService
        get() = LessonsSettingsServiceImpl(
            signedRetrofitWithLoginToken.create(InnerLessonsSettingsService::class.java)
        )

    override val lessonsService: LessonsService
        get() = LessonsServiceImpl(
            signedRetrofitWithLoginToken.create(InnerLessonsService::class.java)
        )
}
