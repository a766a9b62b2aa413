/*
 * Holds the incoming and outgoing friend request lists, both required.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestsResponse(
    val incoming: FriendRequestsList,
    val outgoing: FriendRequestsList
)
