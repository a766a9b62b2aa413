/*
 * Declares the Retrofit suspend HTTP calls for friends: sending, listing and declining requests,
 * and listing and removing friends. The list calls use v2 paths and the changing calls use v1.
 */
package com.cydario.api.v1.friends

import com.cydario.utils.user.UserAndRatings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FriendsApi {
    @POST("/api/v1/friends/send-request")
    suspend fun sendFriendRequest(@Body chatMessageRequest: AddFriendRequest): AddFriendResponse

    @GET("/api/v2/friends/requests")
    suspend fun getFriendRequests(): FriendRequestsResponse

    @POST("/api/v1/friends/decline-request")
    suspend fun declineFriendRequest(@Body removeFriendRequest: DeclineFriendRequestBody)

    /**
     * Friends come back with their ratings already attached, so unlike requests they need no
     * separate ratings lookup.
     */
    @GET("/api/v2/friends")
    suspend fun getFriendsList(): List<UserAndRatings>

    @POST("/api/v1/friends/remove")
    suspend fun removeFriend(@Body removeFriendRequest: RemoveFriendRequest)
}
