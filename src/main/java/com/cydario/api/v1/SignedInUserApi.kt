/*
 * Retrofit interface for the signed-in user: info is fetched by a suspend function, and ratings
 * come through an RxJava Single.
 */
package com.cydario.api.v1

import com.cydario.api.model.UserInfoItem
import com.cydario.api.model.UserRatingItem
import io.reactivex.Single
import retrofit2.http.GET

interface SignedInUserApi {

    @GET("v1/users/me/info")
    suspend fun getUserInfo(): UserInfoItem

    @GET("v1/users/ratings")
    fun getUserRatings(): Single<UserRatingItem>
}
