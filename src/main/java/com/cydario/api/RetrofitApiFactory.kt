/*
 * Implements ApiServices over one Retrofit instance. Each getter has Retrofit create the service
 * interface and wraps it in a new repository on every call, so callers that need one shared
 * repository must keep it themselves.
 */
package com.cydario.api

import com.cydario.api.v1.fcm.FcmApi
import com.cydario.api.v1.fcm.FcmRegistrationRepository
import com.cydario.api.v1.users.lessons.LessonRepository
import com.cydario.api.v1.users.lessons.LessonService
import retrofit2.Retrofit
import retrofit2.create

internal class RetrofitApiFactory(private val retrofit: Retrofit) : ApiServices {
    override fun getFcmApi(): FcmRegistrationRepository {
        val api = retrofit.create<FcmApi>()
        return FcmRegistrationRepository(api)
    }

    override fun getLessonsApi(): LessonRepository {
        val service = retrofit.create<LessonService>()
        return LessonRepository(service)
    }
}
