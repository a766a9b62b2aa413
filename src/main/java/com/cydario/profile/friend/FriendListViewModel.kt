/*
 * Drives the friends screen by merging cached friends, cached friend requests, live-chess online
 * statuses and a debounced user search into one immutable State, and by turning UI events into
 * state changes or a keyboard-hiding side effect. onCreated starts collectors in viewModelScope
 * that feed their values back through dispatchEvent, so async results re-enter through handleEvent
 * like UI events. Accepting or declining a request marks it loading, calls the repository, then
 * only asks the caches to reload; the refreshed list arrives through the getFriendRequests flow.
 * Derived values such as online friends and which sections to show are computed inside State from
 * its raw fields.
 */
package com.cydario.profile.friend

import androidx.lifecycle.viewModelScope
import com.dorvolio.live.client.user.User
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.AddFriendRequest
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.live.friends.LccFriendsStore
import com.cydario.live.model.FriendsState
import com.cydario.live.toPresence
import com.cydario.profile.FriendData
import com.cydario.profile.FriendDataMapper
import com.cydario.profile.ProfileNavigator
import com.cydario.utils.LoadState
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserSearchResultItem
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.Syntax
import retrofit2.HttpException
import kotlin.time.Duration.Companion.milliseconds

/**
 * cachingFriendsService supplies the observed friend and request flows and their reloads, while
 * friendsService performs the accept and decline calls; the container starts from State.EMPTY.
 */
class FriendListViewModel(
    private val cachingFriendsService: CachingFriendsService,
    private val friendsService: FriendsRepository,
    private val friendDataMapper: FriendDataMapper,
    private val usersService: UserService,
    private val profileRouter: ProfileNavigator,
    private val addFriendService: FriendRepository,
    private val lccFriendsStore: LccFriendsStore,
) : CKViewModel<FriendListViewModel.Event, FriendListViewModel.State, FriendListViewModel.SideEffect>(State.EMPTY) {

    /**
     * Starts the collectors that feed state; each is launched in viewModelScope, so it ends when
     * that scope is cancelled, and each hands its value to dispatchEvent rather than reducing
     * directly.
     */
    override fun onCreated() {
        lccFriendsStore.states().onEach {
            dispatchEvent(Event.LccFriendsStateReceived(it))
        }.launchIn(viewModelScope)

        cachingFriendsService.getFriends().onEach {
            dispatchEvent(Event.FriendsEvent(it))
        }.launchIn(viewModelScope)

        cachingFriendsService.getFriendRequests().onEach {
            dispatchEvent(Event.FriendsRequestEvent(it))
        }.launchIn(viewModelScope)

        // Searches users for the trimmed search term once it has settled for 750 ms
        stateFlow.map { it.searchTerm }
            .map { it.trim() }
            .distinctUntilChanged()
            .debounce(750.milliseconds)
            .mapLatest { term ->
                if (term.isBlank()) {
                    // A blank or whitespace-only term clears results without a request; with a
                    // blank searchTerm, updateSearchResults leaves showNoSearchResults false.
                    dispatchEvent(Event.SearchResults(emptyList()))
                } else {
                    // Turns on the loader before the network call; mapLatest cancels this block if
                    // a newer settled term arrives first.
                    dispatchEvent(Event.SearchStarted)
                    // searchUsers yields a single UserSearchResultItem, so a successful search
                    // always produces a one-element result list; a 404 (no user of that name) an
                    // empty one.
                    runCatching { searchUsers(term) }
                        .onSuccess { dispatchEvent(Event.SearchResults(searchResult = listOf(it))) }
                        .onFailure {
                            // Rethrown so a search cancelled by mapLatest or by scope cancellation
                            // is not shown to the user as a SearchError.
                            if (it is CancellationException) throw it
                            // A 404 becomes an empty result, which shows the no-results message
                            // for a non-blank term; any other failure, HTTP or not, is shown as an
                            // error.
                            dispatchEvent(if ((it as? HttpException)?.code() == 404) Event.SearchResults(emptyList()) else Event.SearchError(it))
                        }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Routes each event to the intent that handles it; the return type is Any because the branches
     * return whatever their intent builders return.
     */
    override fun handleEvent(event: Event): Any = when (event) {
        is Event.SearchError -> intent { reduce { state.copy(isRefreshing = false, error = StringResource.ofLoggedThrowable(event.throwable)) } }
        Event.SearchStarted -> intent { showLoader() }
        // Only posts HideKeyboard; state is untouched.
        Event.ClickOutside -> hideKeyboardIntent()
        is Event.FriendClicked -> onFriendClicked(event)
        is Event.FriendsEvent -> intent { onFriendsEvent(event.event) }
        // Only asks the caches to reload; isRefreshing changes only when their flows then emit a
        // LoadState.
        Event.Refresh -> refresh()
        is Event.SearchTermChanged -> updateSearchQuery(event.searchQuery)
        is Event.SearchResults -> updateSearchResults(event.searchResult)
        is Event.AcceptRequest -> onAcceptRequest(event)
        is Event.FriendsRequestEvent -> intent { onFriendsRequestEvent(event) }
        is Event.RejectRequest -> onRejectRequest(event)
        Event.ErrorDismissed -> onErrorDismissed()
        is Event.LccFriendsStateReceived -> intent { reduce { state.copy(lccOnlineUsers = event.state.friends.associate { it.user.username to it.status }) } }
        is Event.OnlineFriendClicked -> onOnlineFriendClicked(event)
        is Event.ChallengeOnlineFriendClicked -> onChallengeOnlineFriendClicked(event)
        Event.ChallengePopupDismissed -> onChallengePopupDismissed()
    }

    private fun onChallengePopupDismissed() = intent {
        // Closes any popup, whichever user it was for.
        reduce { state.copy(popupMetadata = PopupMetadata.NoPopup) }
    }

    /**
     * Opens the challenge popup for the clicked online friend.
     */
    private fun onChallengeOnlineFriendClicked(event: Event.ChallengeOnlineFriendClicked) = intent {
        // The keyboard is hidden before the popup state changes.
        postSideEffect(SideEffect.HideKeyboard)
        reduce { state.copy(popupMetadata = PopupMetadata.Challenge(username = event.playerInfo.username)) }
    }

    /**
     * Toggles the popup: a click while any popup is open only closes it, even if it was for
     * another friend, and a click with none open opens a Challenge popup for that friend.
     */
    private fun onOnlineFriendClicked(event: Event.OnlineFriendClicked) = intent {
        postSideEffect(SideEffect.HideKeyboard)
        reduce {
            state.popupMetadata.let {
                if (it !is PopupMetadata.NoPopup) {
                    state.copy(popupMetadata = PopupMetadata.NoPopup)
                } else {
                    // Example: from NoPopup, a click on X gives Challenge(X); a second click on
                    // anyone gives NoPopup again.
                    state.copy(popupMetadata = PopupMetadata.Challenge(username = event.friendData.playerInfo.username))
                }
            }
        }
    }

    private fun onErrorDismissed() = blockingIntent {
        reduce { state.copy(error = null) }
    }

    private fun onRejectRequest(event: Event.RejectRequest) = intent {
        // Marks only the matching entry as loading; the flag is reset by fail on error, or by the
        // next Loaded request list, which rebuilds every entry with isLoading false.
        updateRequest(event.request) { copy(isLoading = true) }
        // On success the state is not edited here; the reload started by fetchFriends replaces the
        // requests list.
        runCatching { friendsService.declineFriendRequest(event.request.friend.id) }
            .onSuccess { fetchFriends() }
            .onFailure { fail(it, event.request) }
    }

    private suspend fun Syntax<State, SideEffect>.onFriendsRequestEvent(event: Event.FriendsRequestEvent) {
        reduce {
            val lState = event.event
            // Loaded replaces the whole requests list, dropping any isLoading flags set by accept
            // or decline.
            when (lState) {
                LoadState.Idle -> state
                // isRefreshing is shared with the friends load and the search, so whichever of
                // them finishes first turns the loader off.
                LoadState.Loading -> state.copy(isRefreshing = true)
                is LoadState.Error -> state.copy(isRefreshing = false, error = StringResource.ofLoggedThrowable(lState.error))
                is LoadState.Loaded -> state.copy(isRefreshing = false, requests = lState.data.map { FriendRequest(it.toData(), false) })
            }
        }
    }

    /**
     * Accepting is sent as an addFriend call with the requester's id; success and failure follow
     * the same path as onRejectRequest.
     */
    private fun onAcceptRequest(event: Event.AcceptRequest) = intent {
        updateRequest(event.request) { copy(isLoading = true) }
        runCatching { friendsService.addFriend(AddFriendRequest(event.request.friend.id)) }
            .onSuccess { fetchFriends() }
            .onFailure { fail(it, event.request) }
    }

    /**
     * Loaded replaces friends, which also recomputes lccOnlineFriends and the section flags in the
     * new State; Idle leaves state unchanged.
     */
    private suspend fun Syntax<State, SideEffect>.onFriendsEvent(event: LoadState<List<UserAndRatings>>) =
        reduce {
            when (event) {
                LoadState.Idle -> state
                LoadState.Loading -> state.copy(isRefreshing = true)
                is LoadState.Error -> state.copy(isRefreshing = false, error = StringResource.ofLoggedThrowable(event.error))
                is LoadState.Loaded -> state.copy(isRefreshing = false, friends = event.data.toData())
            }
        }

    /**
     * Hides the keyboard before navigating to the clicked friend's profile.
     */
    private fun onFriendClicked(event: Event.FriendClicked) = blockingIntent {
        postSideEffect(SideEffect.HideKeyboard)
        profileRouter.navigateToFriendProfile(event.friend)
    }

    private fun refresh() = intent { fetchFriends() }

    /**
     * Only stores the raw text; the search itself starts in the stateFlow pipeline in onCreated
     * once the trimmed term has stayed unchanged for 750 ms. Clearing showNoSearchResults here
     * hides a stale message while typing.
     */
    private fun updateSearchQuery(query: String) = blockingIntent {
        reduce { state.copy(searchTerm = query, showNoSearchResults = false) }
    }

    /**
     * showNoSearchResults is judged against the current term, not the searched one: an empty
     * result while searchTerm is "bob" sets it, while an empty result after the field was cleared
     * leaves it false.
     */
    private fun updateSearchResults(searchResult: List<UserSearchResultItem>) = intent {
        reduce {
            state.copy(
                isRefreshing = false,
                searchResult = searchResult.toData(),
                showNoSearchResults = searchResult.isEmpty() && state.searchTerm.isNotBlank(),
            )
        }
    }

    /**
     * Also clears showNoSearchResults, so a new search does not show the previous no-results
     * message under the loader.
     */
    private suspend fun Syntax<State, SideEffect>.showLoader() = reduce {
        state.copy(isRefreshing = true, showNoSearchResults = false)
    }

    /**
     * Failures surface as exceptions caught by runCatching in onCreated, where a 404 is told apart
     * from other errors.
     */
    private suspend fun searchUsers(term: String) = usersService.searchUsers(term)

    /**
     * This reloads the caches and sets no state itself. Any reload shows up only through the flows
     * collected in onCreated.
     */
    private fun fetchFriends() {
        cachingFriendsService.loadFriends()
        cachingFriendsService.loadFriendRequests()
    }

    private fun List<UserSearchResultItem>.toData(): List<FriendData> = map { it.toData() }

    private fun UserSearchResultItem.toData(): FriendData = friendDataMapper.mapSearchResult(this)

    /**
     * Declared generic over Iterable, which gives it a different erased JVM signature from the
     * List<UserSearchResultItem> overload above.
     */
    private fun <T : Iterable<UserAndRatings>> T.toData(): List<FriendData> = map { it.toData() }

    private fun UserAndRatings.toData(): FriendData = friendDataMapper.mapUserWithRatings(this)

    /**
     * Finds entries by data-class equality, so request must equal the stored entry including
     * isLoading; if nothing matches, the list is unchanged. The lambda never returns null, so
     * mapNotNull keeps every element.
     */
    private suspend fun Syntax<State, SideEffect>.updateRequest(
        request: FriendRequest,
        operation: FriendRequest.() -> FriendRequest
    ) = reduce {
        state.copy(requests = state.requests.mapNotNull { if (it == request) it.operation() else it })
    }

    private suspend fun Syntax<State, SideEffect>.fail(throwable: Throwable, request: FriendRequest) {
        // The stored entry was set to isLoading = true before the call, so the lookup key needs
        // true as well to match. Example: event.request (f, false) is stored as (f, true); here
        // (f, true) is found and set back to (f, false). If a reload already replaced the list,
        // nothing matches and only the error is set.
        updateRequest(request.copy(isLoading = true)) { copy(isLoading = false) }
        reduce { state.copy(error = StringResource.ofLoggedThrowable(throwable)) }
    }

    /**
     * HideKeyboard is the only side effect this ViewModel posts.
     */
    sealed class SideEffect {
        data object HideKeyboard : SideEffect() {
            override fun toString(): String = "HideKeyboard"
        }
    }

    private fun hideKeyboardIntent() = intent {
        postSideEffect(SideEffect.HideKeyboard)
    }

    /**
     * Internal events, such as flow results and search progress, share this type with UI events so
     * that all of them pass through handleEvent; toString names carry an On prefix, except
     * SearchError.
     */
    sealed class Event {
        data object Refresh : Event() {
            override fun toString(): String = "OnRefresh"
        }
        data object ClickOutside : Event() {
            override fun toString(): String = "OnClickOutside"
        }
        data object ErrorDismissed : Event() {
            override fun toString(): String = "OnErrorDismissed"
        }
        data class FriendClicked(val friend: FriendData) : Event() {
            override fun toString(): String = "OnFriendClicked(friend=$friend)"
        }
        data class SearchTermChanged(val searchQuery: String) : Event() {
            override fun toString(): String = "OnSearchTermChanged(searchQuery=$searchQuery)"
        }
        data object SearchStarted : Event() {
            override fun toString(): String = "OnSearchStarted"
        }
        data class SearchResults(val searchResult: List<UserSearchResultItem>) : Event() {
            override fun toString(): String = "OnSearchResults(searchResult=$searchResult)"
        }
        data class AcceptRequest(val request: FriendRequest) : Event() {
            override fun toString(): String = "OnAcceptRequest(request=$request)"
        }
        data class RejectRequest(val request: FriendRequest) : Event() {
            override fun toString(): String = "OnRejectRequest(request=$request)"
        }
        data class FriendsEvent(val event: LoadState<List<UserAndRatings>>) : Event() {
            override fun toString(): String = "OnFriendsEvent(event=$event)"
        }
        data class FriendsRequestEvent(val event: LoadState<List<UserAndRatings>>) : Event() {
            override fun toString(): String = "OnFriendsRequestEvent(event=$event)"
        }
        data class SearchError(val throwable: Throwable) : Event() {
            override fun toString(): String = "SearchError(throwable=$throwable)"
        }
        data class LccFriendsStateReceived(val state: FriendsState) : Event() {
            override fun toString(): String = "OnLccFriendsStateReceived(state=$state)"
        }
        data class OnlineFriendClicked(val friendData: FriendData) : Event() {
            override fun toString(): String = "OnOnlineFriendClicked(friendData=$friendData)"
        }
        data class ChallengeOnlineFriendClicked(val playerInfo: PlayerInfo) : Event() {
            override fun toString(): String = "OnChallengeOnlineFriendClicked(playerInfo=$playerInfo)"
        }
        data object ChallengePopupDismissed : Event() {
            override fun toString(): String = "OnChallengePopupDismissed"
        }
    }

    /**
     * A request row plus its in-flight flag; equality covers both fields, which updateRequest and
     * fail rely on.
     */
    data class FriendRequest(
        val friend: FriendData,
        val isLoading: Boolean
    )

    /**
     * Challenge identifies the popup target only by username.
     */
    sealed class PopupMetadata {
        data class Challenge(val username: String) : PopupMetadata()
        data object NoPopup : PopupMetadata() {
            override fun toString(): String = "None"
        }
    }

    /**
     * Reducers set the raw fields, and the vals in the body are computed once per instance, since
     * every reduce builds a new State. Example: friends [a, b] with lccOnlineUsers {b, z} gives
     * lccOnlineFriends [b with its status's presence]; z is ignored because only friends are
     * matched.
     */
    data class State(
        val isRefreshing: Boolean,
        val searchTerm: String,
        val requests: List<FriendRequest>,
        val friends: List<FriendData>,
        val lccOnlineUsers: Map<String, User.UserStatus>,
        val searchResult: List<FriendData>,
        val showNoSearchResults: Boolean,
        val error: StringResource?,
        val popupMetadata: PopupMetadata
    ) {

        // Friends currently online in live chess, with their online indicator set
        val lccOnlineFriends: ArrayList<FriendData> = friends.flatMapTo(ArrayList()) { friend ->
            lccOnlineUsers[friend.playerInfo.username]?.let { userStatus ->
                friend.copy(playerInfo = friend.playerInfo.copy(
                    onlineIndicator = userStatus.toPresence(),
                ))
            }?.let { onlineFriend -> listOf(onlineFriend) } ?: emptyList()
        }

        /**
         * While a term is present the list shows searchResult instead of friends, which can still
         * hold results for an earlier term until the debounced search returns.
         */
        val displayedFriends: List<FriendData> = if (searchTerm.isNotBlank()) searchResult else friends

        /**
         * Example: with no friends, requests or online friends and an empty search box this is
         * true; any non-blank term makes it false.
         */
        val showEmptyState: Boolean = searchTerm.isBlank() && friends.isEmpty() && requests.isEmpty()
            && lccOnlineFriends.isEmpty() && !showNoSearchResults

        /**
         * Requests and online friends are hidden while searching, so the search results stand
         * alone.
         */
        val showRequests: Boolean = searchTerm.isBlank() && requests.isNotEmpty()

        val showLccOnlineFriends: Boolean = searchTerm.isBlank() && lccOnlineFriends.isNotEmpty()

        companion object {
            // Starts with isRefreshing true, so the loader shows until a flow or search event
            // clears it.
            val EMPTY = State(
                isRefreshing = true,
                searchTerm = "",
                requests = emptyList(),
                friends = emptyList(),
                lccOnlineUsers = emptyMap(),
                searchResult = emptyList(),
                showNoSearchResults = false,
                error = null,
                popupMetadata = PopupMetadata.NoPopup
            )
        }
    }
}
