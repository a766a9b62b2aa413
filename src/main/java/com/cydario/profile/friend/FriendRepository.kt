/*
 * Sends add-friend requests and turns every outcome, success or failure, into an AddFriendResult
 * carrying a user-facing message instead of throwing. When the server reports the friendship as
 * created at once, the user is looked up by username and stored through CachingFriendsService; a
 * pending request is not cached. Coroutine cancellation is the only exception allowed to propagate
 * out of addFriend.
 */
package com.cydario.profile.friend

import com.cydario.R
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.AddFriendRequest
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource
import java.io.IOException
import retrofit2.HttpException

class FriendRepository(
    private val friendsService: FriendsRepository,
    private val usersService: UserService,
    private val cachingFriendsService: CachingFriendsService,
    private val serverErrorExtractor: ServerErrorExtractor,
) {

    sealed class AddFriendResult {
        data object FriendshipCreated : AddFriendResult()
        data class RequestSent(val message: StringResource) : AddFriendResult()
        data class Error(val message: StringResource) : AddFriendResult()
    }

    /**
     * Action for adding a friend.
     * Returns [AddFriendResult.FriendshipCreated] when the server created the friendship right away
     * (the user is then cached as a friend), otherwise [AddFriendResult.RequestSent].
     * A duplicate request also counts as sent; other failures are returned as [AddFriendResult.Error].
     */
    suspend fun addFriend(
        userId: String,
        username: String,
        userType: UserType,
    ): AddFriendResult =
        try {
            val request = AddFriendRequest(userId)
            val response = friendsService.addFriend(request)
            // A false friendshipCreated means the other side must still accept, so nothing is
            // cached yet.
            if (!response.friendshipCreated) {
                AddFriendResult.RequestSent(
                    StringResource.ofIdWithArgs(R.string.friend_request_sent_your_friend, username),
                )
            } else {
                cacheSearchedUser(username)
                AddFriendResult.FriendshipCreated
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation first keeps a cancelled coroutine from being reported as a
            // network Error result.
            e.rethrowIfCancellation()
            when (e) {
                is HttpException -> {
                    // For an HTTP error, the message returned depends on the error code extracted from
                    // it.
                    val serverError = serverErrorExtractor.toErrorResponse(e)
                    // The server's error code, not the HTTP status, picks the result: "403" gives
                    // an age-restriction message, "duplicate" is reported like a successful send,
                    // and any other code falls back to the generic retry message.
                    when (serverError.code) {
                        "403" -> {
                            AddFriendResult.Error(
                                when (userType) {
                                    UserType.KID ->
                                        StringResource.ofIdWithArgs(R.string.user_is_kid_can_only_friend_adults, username)
                                    else ->
                                        StringResource.ofIdWithArgs(R.string.user_is_adult_can_only_friend_kids, username)
                                },
                            )
                        }
                        "duplicate" -> {
                            AddFriendResult.RequestSent(
                                StringResource.ofIdWithArgs(R.string.friend_request_sent_your_friend, username),
                            )
                        }
                        else -> {
                            AddFriendResult.Error(
                                StringResource.ofId(R.string.network_error_please_try_again),
                            )
                        }
                    }
                }
                is IOException -> {
                    // Connection-level failures get their own network message, distinct from the
                    // retry text used for other HTTP codes and unexpected errors.
                    AddFriendResult.Error(StringResource.ofId(R.string.network_error_message))
                }
                else -> {
                    AddFriendResult.Error(StringResource.ofId(R.string.network_error_please_try_again))
                }
            }
        }

    /**
     * Best-effort: the search result's user and ratings go into the friends cache, and any
     * non-cancellation failure is swallowed, so addFriend still returns FriendshipCreated when
     * caching fails.
     */
    private suspend fun cacheSearchedUser(username: String) {
        try {
            val userSearchResultItem = usersService.searchUsers(username)
            cachingFriendsService.addFriend(
                userAndRatings = UserAndRatings(
                    user = userSearchResultItem.user,
                    ratings = userSearchResultItem.ratings,
                ),
            )
        } catch (e: Exception) {
            e.rethrowIfCancellation()
        }
    }
}
