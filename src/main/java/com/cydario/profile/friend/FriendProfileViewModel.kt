/*
 * Drives a friend's profile screen. State starts from the FriendData saved under "friendData", and
 * construction throws if it is missing. Guardianship is read once creation completes, and screen
 * events open popups, send a friend request or remove a friend. The screen draws State, while
 * AsyncEvent side effects report the progress of network work. Because a friend request depends on
 * guardianship, it waits for a relation read that has succeeded, and it gives up with
 * AsyncEvent.Error if a fresh read also fails. A popup stays in popupMetadata until
 * OnPopupDismissed sets it back to None.
 */
package com.cydario.profile.friend

import androidx.lifecycle.SavedStateHandle
import com.cydario.api.model.Guardianship
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.api.v1.friends.RemoveFriendRequest
import com.cydario.profile.FriendData
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel
import kotlin.coroutines.cancellation.CancellationException

class FriendProfileViewModel(
    savedStateHandle: SavedStateHandle,
    internal val friendsService: FriendsRepository,
    internal val cachingFriendsService: CachingFriendsService,
    private val addFriendService: FriendRepository,
    internal val signedInUserService: UserService,
    userDataStorage: UserProfile,
) : CKViewModel<FriendProfileViewModel.FriendProfileEvent, FriendProfileViewModel.State, FriendProfileViewModel.AsyncEvent>(
    initialState = State(
        friend = savedStateHandle.get<FriendData>("friendData")
            ?: error("FriendProfileViewModel requires ARG_FRIEND_DATA"),
        currentUserType = userDataStorage.userType,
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
         * True when both users are kids or neither is, when they are already friends, or when any
         * guardianship exists. For example, a kid viewing an adult who is not a friend, with
         * guardianship NONE, gives false.
         */
        val hasMixedKidStatus: Boolean
            get() = (currentUserType == UserType.KID) == (friend.userType == UserType.KID) || friend.isFriend || guardianship != Guardianship.NONE

        /**
         * True exactly when one side is a kid and the other is not; a kid viewing a kid gives
         * false.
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

    /**
     * The single popup the screen shows at a time, with None meaning no popup; the three data
     * classes carry the text to display.
     */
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

    /** What the screen hears about a friend request or removal while it runs. */
    sealed class AsyncEvent {
        data object InProgress : AsyncEvent()
        data object Success : AsyncEvent()
        data object Error : AsyncEvent()
    }

    /**
     * Set only after a relation read succeeds and never reset here, so later friend requests skip
     * the read.
     */
    private var relationsLoaded = false

    override fun onCreated() {
        // Starts the first relation read, so guardianship is usually known before any click.
        loadRelations()
    }

    /**
     * OnRemoveFriendAccepted builds a RemoveFriendAcceptedAction around this view model and
     * invokes it at once.
     */
    override fun handleEvent(event: FriendProfileEvent) = when (event) {
        is FriendProfileEvent.OnFriendConnectionClicked -> onFriendConnectionClicked()
        is FriendProfileEvent.OnPopupDismissed -> onPopupDismissed()
        is FriendProfileEvent.OnRemoveFriendAccepted -> RemoveFriendAcceptedAction(this)()
        FriendProfileEvent.OnChallengeClicked -> onChallengeClicked()
    }

    /**
     * Reads the signed-in user's relation to the friend.
     */
    private fun loadRelations() = intent {
        // isLoading is cleared after the call whether the read worked or failed, but a cancelled
        // read leaves it true.
        reduce { state.copy(isLoading = true) }
        // Any failure other than cancellation is swallowed, so guardianship keeps its previous
        // value and no popup is shown.
        try {
            val relation = signedInUserService.getUserRelations(state.friend.id)
            reduce { state.copy(guardianship = relation.guardianship) }
            // Set after the reduce, so a true flag means guardianship in state is current.
            relationsLoaded = true
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; the generic catch below would
            // otherwise swallow it.
            throw e
        } catch (_: Exception) {
        }
        reduce { state.copy(isLoading = false) }
    }

    private fun onFriendConnectionClicked() = intent {
        if (state.friend.isFriend) {
            // An existing friend only gets a confirmation popup naming the username; nothing is
            // removed at this step.
            val message = StringResource.ofIdWithArgs(R.string.info_remove_friend_question, state.friend.playerInfo.username)
            reduce { state.copy(popupMetadata = FriendPopupMetadata.RemoveFriendQuestion(message)) }
        } else {
            if (!relationsLoaded) {
                // Guardianship is unknown until the relation is read, so it is read first.
                loadRelations().join()
                // A flag that is still false means the read just failed, so the screen gets
                // AsyncEvent.Error and no popup.
                if (!relationsLoaded) {
                    postSideEffect(AsyncEvent.Error)
                    return@intent
                }
            }
            when (state.guardianship) {
                // Either guardian role blocks the request: an error popup is shown, and
                // addFriendService is never called.
                Guardianship.PRIMARY_GUARDIAN, Guardianship.SECONDARY_GUARDIAN -> {
                    reduce {
                        state.copy(
                            popupMetadata = FriendPopupMetadata.Error(
                                StringResource.ofId(R.string.error_guardianship_guardian)
                            )
                        )
                    }
                }
                Guardianship.NONE -> {
                    // InProgress goes out before the call, and each result below ends it with
                    // Success or Error.
                    postSideEffect(AsyncEvent.InProgress)
                    // isFriend flips only when the friendship is created; a sent request or a
                    // refusal is shown in a popup.
                    when (
                        val result = addFriendService.addFriend(
                            state.friend.id,
                            state.friend.playerInfo.username,
                            state.friend.userType,
                        )
                    ) {
                        FriendRepository.AddFriendResult.FriendshipCreated -> {
                            reduce { state.copy(friend = state.friend.copy(isFriend = true)) }
                            postSideEffect(AsyncEvent.Success)
                        }
                        is FriendRepository.AddFriendResult.RequestSent -> {
                            reduce { state.copy(popupMetadata = FriendPopupMetadata.InfoMessage(result.message)) }
                            postSideEffect(AsyncEvent.Success)
                        }
                        is FriendRepository.AddFriendResult.Error -> {
                            reduce { state.copy(popupMetadata = FriendPopupMetadata.Error(result.message)) }
                            postSideEffect(AsyncEvent.Error)
                        }
                    }
                }
            }
        }
    }

    private fun onPopupDismissed() = intent {
        reduce { state.copy(popupMetadata = FriendPopupMetadata.None) }
    }

    private fun onRemoveFriendAccepted() = intent {
        postSideEffect(AsyncEvent.InProgress)
        try {
            friendsService.removeFriend(RemoveFriendRequest(state.friend.id))
            cachingFriendsService.removeFriend(state.friend.id)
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
