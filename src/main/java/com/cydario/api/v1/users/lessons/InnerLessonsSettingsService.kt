/*
 * Retrofit declaration of the one endpoint that fetches a user's lesson settings by numeric user
 * id.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonsSettingsItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface InnerLessonsSettingsService {

    @GET("v1/users/{userId}/lessons/settings")
    fun getSettings(@Path("userId") userId: Long): Single<LessonsSettingsItem>
}
