/*
 * Declares the Retrofit endpoints for reading users, their ratings and relations, and for updating
 * the current user's state; each function maps to one HTTP request.
 */
package com.cydario.api.v1

import com.cydario.api.model.BucketingIdItem
import com.cydario.api.model.UserRelationsItem
import com.cydario.utils.user.IdentifiedRatings
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserSearchResultItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("/api/v1/users/{userId}/ratings")
    suspend fun getUserRatings(
        @Path("userId") userId: String
    ): UserRatings

    /**
     * With no leading slash, this path resolves against the base URL's path rather than the host
     * root, unlike the other paths here.
     */
    @PATCH("api/v1/users/me/update-last-online-time")
    suspend fun updateLastOnlineTime()

    /**
     * Retrofit adds one ids[] query parameter per list element, so ids a and b give two repeated
     * parameters and an empty list gives none.
     */
    @GET("/api/v2/users/ratings")
    suspend fun getRatingsByIds(
        @Query("ids[]") ids: List<String>
    ): List<IdentifiedRatings>

    @GET("/api/v2/users/{userId}")
    suspend fun getUser(
        @Path("userId") userId: String
    ): UserItem

    @GET("/api/v2/users/search/{username}")
    suspend fun searchUsers(
        @Path("username") username: String,
    ): UserSearchResultItem

    @POST("/api/v2/users/me/bucketing-id")
    suspend fun updateBucketingId(@Body bucketingIdItem: BucketingIdItem): BucketingIdItem

    @GET("/api/v1/users/me/relations/{userId}")
    suspend fun getUserRelations(@Path("userId") userId: String): UserRelationsItem

    @GET("/api/v1/users/me/session")
    suspend fun getSession(): String
}
