package com.cydario.profile.friend

import androidx.lifecycle.SavedStateHandle
import com.cydario.api.model.Guardianship
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.profile.FriendData
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel

/**
 * Construction throws IllegalStateException when the saved state has no "friendData". Guardianship
 * starts as NONE until loadRelations finds a matching relation.
 */
class FriendProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val friendsService: FriendsRepository,
    private val cachingFriendsService: CachingFriendsService,
    private val addFriendService: FriendRepository,
    private val signedInUserService: UserService,
    userDataStorage: UserProfile,
) : CKViewModel<FriendProfileViewModel.FriendProfileEvent, Any, FriendProfileViewModel.State>(
    initialState = State(
        friend = savedStateHandle.get<FriendData>("friendData")
            ?: error("FriendProfileViewModel requires ARG_FRIEND_DATA"),
        currentUserType = userDataStorage.getUserType(),
        guardianship = Guardianship.NONE,
        isLoading = false,
        popupMetadata = FriendPopupMetadata.None,
    )
) {

    data class State(
        val friend: FriendData,
        val currentUserType: UserType,
        val guardianship: Guardianship,
        val isLoading: Boolean,
        val popupMetadata: FriendPopupMetadata,
    ) {

        /**
         * True when both users are kids or both are not, or they are already friends, or any
         * guardianship exists. Example: a kid viewing a non-friend adult with NONE gives false.
         */
        val hasMixedKidStatus: Boolean
            get() = (currentUserType == UserType.KID) == (friend.userType == UserType.KID) || friend.isFriend || guardianship != Guardianship.NONE

        /**
         * True exactly when one side is a kid and the other is not. Friendship and guardianship
         * are ignored here.
         */
        val isActionRestricted: Boolean
            get() = (currentUserType == UserType.KID) != (friend.userType == UserType.KID)
    }

    sealed class FriendProfileEvent {
        data object OnFriendConnectionClicked : FriendProfileEvent() {
            override fun toString(): String = "OnFriendConnectionClicked"
        }

        data object OnPopupDismissed : FriendProfileEvent() {
            override fun toString(): String = "OnPopupDismissed"
        }

        data object OnRemoveFriendAccepted : FriendProfileEvent() {
            override fun toString(): String = "OnRemoveFriendAccepted"
        }

        data object OnChallengeClicked : FriendProfileEvent() {
            override fun toString(): String = "OnChallengeClicked"
        }
    }

    sealed class FriendPopupMetadata {
        data object None : FriendPopupMetadata() {
            override fun toString(): String = "None"
        }

        data object Challenge : FriendPopupMetadata() {
            override fun toString(): String = "Challenge"
        }

        data class InfoMessage(val message: StringResource) : FriendPopupMetadata()
        data class Error(val message: StringResource) : FriendPopupMetadata()
        data class RemoveFriendQuestion(val message: StringResource) : FriendPopupMetadata()
    }

    override fun runAfterInit() {
        loadRelations()
    }

    /**
     * The when covers every subclass of the sealed event type, so adding an event without a branch
     * fails to compile.
     */
    override fun handleEvent(event: FriendProfileEvent) = when (event) {
        is FriendProfileEvent.OnFriendConnectionClicked -> onFriendConnectionClicked()
        is FriendProfileEvent.OnPopupDismissed -> onPopupDismissed()
        is FriendProfileEvent.OnRemoveFriendAccepted -> onRemoveFriendAccepted()
        FriendProfileEvent.OnChallengeClicked -> onChallengeClicked()
    }

    /**
     * Usernames are compared ignoring case, and only the first matching relation is used.
     */
    private fun loadRelations() = intent {
        reduce { state.copy(isLoading = true) }
        // Any failure is swallowed, so guardianship keeps its previous value and no popup is
        // shown.
        try {
            val signedInUser = signedInUserService.getSignedInUser()
            val relations = friendsService.getRelations(signedInUser.username)
            val relation = relations.firstOrNull {
                it.friend.username.equals(state.friend.username, ignoreCase = true)
            }
            if (relation != null) {
                reduce { state.copy(guardianship = relation.guardianship) }
            }
        } catch (_: Exception) {
        }
        // Runs after both success and failure, so an exception cannot leave isLoading stuck at
        // true.
        reduce { state.copy(isLoading = false) }
    }

    private fun onFriendConnectionClicked() = intent {
        // An existing friend gets a confirmation popup. Removal waits for OnRemoveFriendAccepted.
        if (state.friend.isFriend) {
            val message = stringResource {
                info_remove_friend_question(state.friend.username)
            }
            reduce { state.copy(popupMetadata = FriendPopupMetadata.RemoveFriendQuestion(message)) }
        } else {
            // Every guardianship value except NONE only shows a popup and never calls addFriend.
            when (state.guardianship) {
                Guardianship.CHILD_GUARDED -> {
                    reduce {
                        state.copy(
                            popupMetadata = FriendPopupMetadata.Error(
                                stringResource { error_guardianship_child }
                            )
                        )
                    }
                }
                Guardianship.CHILD_UNGUARDED -> {
                    reduce {
                        state.copy(
                            popupMetadata = FriendPopupMetadata.Error(
                                stringResource { error_guardianship_ungardued }
                            )
                        )
                    }
                }
                Guardianship.GUARDIAN -> {
                    reduce {
                        state.copy(
                            popupMetadata = FriendPopupMetadata.Error(
                                stringResource { error_guardianship_guardian }
                            )
                        )
                    }
                }
                // An invitation is shown as information rather than as an error.
                Guardianship.INVITED -> {
                    reduce {
                        state.copy(
                            popupMetadata = FriendPopupMetadata.InfoMessage(
                                stringResource { error_guardianship_invited }
                            )
                        )
                    }
                }
                Guardianship.NONE -> {
                    // InProgress is posted before the call, and each path after it posts either
                    // Success or Error.
                    postSideEffect(AsyncEvent.InProgress)
                    try {
                        // isFriend flips only after addFriend returns. A throw leaves the profile
                        // unchanged.
                        addFriendService.addFriend(state.friend.username)
                        reduce {
                            state.copy(
                                friend = state.friend.copy(isFriend = true),
                            )
                        }
                        postSideEffect(AsyncEvent.Success)
                    } catch (e: Exception) {
                        postSideEffect(AsyncEvent.Error)
                    }
                }
            }
        }
    }

    private fun onPopupDismissed() = intent {
        reduce { state.copy(popupMetadata = FriendPopupMetadata.None) }
    }

    /**
     * The server is updated first, then the cache. A throw at either step skips the state update
     * and posts Error.
     */
    private fun onRemoveFriendAccepted() = intent {
        postSideEffect(AsyncEvent.InProgress)
        try {
            friendsService.removeFriend(state.friend.username)
            cachingFriendsService.removeFriend(state.friend.username)
            // Reflect the change immediately in the profile.
            reduce { state.copy(friend = state.friend.copy(isFriend = false)) }
            postSideEffect(AsyncEvent.Success)
        } catch (e: Exception) {
            postSideEffect(AsyncEvent.Error)
        }
    }

    private fun onChallengeClicked() = intent {
        reduce { state.copy(popupMetadata = FriendPopupMetadata.Challenge) }
    }
}
