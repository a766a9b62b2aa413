/*
 * Forwards the changing friend calls to FriendsApi one for one and returns their results.
 * declineFriendRequest builds the request body from just the friend id.
 */
package com.cydario.api.v1.friends

class FriendsRepository(private val api: FriendsApi) {
    suspend fun addFriend(chatMessageRequest: AddFriendRequest): AddFriendResponse {
        return api.sendFriendRequest(chatMessageRequest)
    }

    suspend fun declineFriendRequest(friendId: String) {
        return api.declineFriendRequest(DeclineFriendRequestBody(friendId))
    }

    suspend fun removeFriend(removeFriendRequest: RemoveFriendRequest) {
        return api.removeFriend(removeFriendRequest)
    }
}
