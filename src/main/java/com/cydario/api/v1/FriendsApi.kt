/*
 * Retrofit interface with one GET for the friends list; the leading slash makes the path absolute
 * to the host.
 */
package com.cydario.api.v1

import com.cydario.api.model.FriendItem
import io.reactivex.Single
import retrofit2.http.GET

interface FriendsApi {

    @GET("/api/v1/friends")
    fun getFriendsList(): Single<List<FriendItem>>
}
