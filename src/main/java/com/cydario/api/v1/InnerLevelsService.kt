/*
 * Retrofit interface fetching every level as a LevelItems Single, with the path relative to the
 * base URL.
 */
package com.cydario.api.v1

import com.cydario.api.model.LevelItems
import io.reactivex.Single
import retrofit2.http.GET

interface InnerLevelsService {

    @GET("v1/levels")
    fun getAllLevels(): Single<LevelItems>
}
