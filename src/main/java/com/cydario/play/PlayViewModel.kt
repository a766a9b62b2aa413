/*
 * Keeps the play screen's state in a StateStore and starts its data loading as soon as the view
 * model is built. The first state comes straight from appData, and events then update it through
 * the injected reducer. Those events arrive from the UI through sendEvent and from the world theme
 * and quest flows watched in init. The store emits Effect values on store.actions, and a collector
 * in init turns them into profile writes, analytics events, navigation calls and repeated data
 * loads. All launched work runs in viewModelScope, so it ends when the view model is cleared.
 */
package com.cydario.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.home.HomeElement
import com.cydario.analytics.event.home.HomeScreenElementTappedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.v1.UserService
import com.cydario.chess.PlayerInfoMapper
import com.cydario.navigation.AppRouter
import com.cydario.quests.data.QuestsService
import com.cydario.quests.model.Quest
import com.cydario.rewards.data.RewardsService
import com.cydario.starwheel.StarWheelService
import com.cydario.statics.AppData
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserType
import com.cydario.utils.worldtheme.WorldBackground
import com.cydario.utils.worldtheme.ThemedBackground
import com.cydario.utils.worldtheme.WorldThemeProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PlayViewModel(
    reducer: PlayStateReducer,
    playerInfoMapper: PlayerInfoMapper,
    internal val appData: AppData,
    private val appRouter: AppRouter,
    internal val userService: UserService,
    private val userDataStorage: UserProfile,
    private val amplitudeTracker: AmplitudeTracker,
    internal val starWheelService: StarWheelService,
    private val questsService: QuestsService,
    private val rewardsService: RewardsService,
    worldThemeService: WorldThemeProvider,
) : ViewModel() {

    /**
     * Player info and star wheel availability that the screen shows; both first come from appData,
     * the player info through playerInfoMapper.fromStorage.
     */
    data class UserMetadata(
        val playerInfo: PlayerInfo,
        val starWheelAvailable: Boolean,
    )

    /**
     * Quest flags for the screen; loaded starts false, and copyWithRewards is the only member here
     * that sets it to true.
     */
    data class QuestsMetadata(
        val loaded: Boolean,
        val available: Boolean,
        val canClaimAnyReward: Boolean,
        val finishedAllQuests: Boolean,
    ) {
        /**
         * Keeps available, forces loaded to true and replaces both reward flags, e.g.
         * QuestsMetadata(false, true, false, true).copyWithRewards(true, false) gives loaded true,
         * available true, canClaimAnyReward true, finishedAllQuests false.
         */
        fun copyWithRewards(canClaimAnyReward: Boolean, finishedAllQuests: Boolean) = QuestsMetadata(
            loaded = true,
            available = available,
            canClaimAnyReward = canClaimAnyReward,
            finishedAllQuests = finishedAllQuests,
        )
    }

    /**
     * isLoading starts true, and worldBackground stays null until the themes flow dispatches a
     * background.
     */
    data class State(
        val userMetadata: UserMetadata,
        val questsMetadata: QuestsMetadata,
        val showNewGamePopup: Boolean,
        val isLoading: Boolean,
        val worldBackground: ThemedBackground?,
    )

    /**
     * Inputs to the store: click and resume events come in through sendEvent, while the data,
     * quest and background events are also dispatched from the flows collected in init.
     */
    sealed class Event {
        data object OnQuestsClicked : Event()
        data object OnAvatarClicked : Event()
        data object OnStarWheelClicked : Event()
        data object OnNewGameClicked : Event()
        data object OnNewGameDismissed : Event()
        data class OnResume(val starWheelAvailable: Boolean) : Event()
        data class OnQuestsStateReceived(val quests: List<Quest>) : Event()
        data class OnDataLoaded(
            val userItem: UserItem,
            val userRatings: UserRatings,
            val starWheelAvailable: Boolean,
        ) : Event()
        data class OnWorldBackgroundChanged(val background: WorldBackground?) : Event()
        data class Error(val throwable: Throwable) : Event()
    }

    /**
     * Side effects read from store.actions by the collector in init; Effect covers no state change
     * itself.
     */
    sealed class Effect {
        data object UpdateData : Effect()
        data class StoreUserData(val userItem: UserItem, val userRatings: UserRatings) : Effect()
        data object NavigateToStarWheel : Effect()
        data object NavigateToQuests : Effect()
        data class TrackHomeElement(val element: HomeElement) : Effect()
    }

    /**
     * Built synchronously from appData so the first state exists before any remote load; quests
     * are available only when userType is KID, and until quest data arrives no reward is claimable
     * and all quests count as finished.
     */
    internal val store = StateStore(
        logTag = "PlayViewModel",
        scope = viewModelScope,
        initialState = State(
            userMetadata = UserMetadata(
                playerInfo = playerInfoMapper.fromStorage(appData),
                starWheelAvailable = appData.isStarWheelAvailable,
            ),
            questsMetadata = QuestsMetadata(
                loaded = false,
                available = appData.userType == UserType.KID,
                canClaimAnyReward = false,
                finishedAllQuests = true,
            ),
            showNewGamePopup = false,
            isLoading = true,
            worldBackground = null,
        ),
        reducer = reducer::reduce,
    )

    val state get() = store.state

    /**
     * Remote loads start first, then loadData runs in a coroutine, and only then are the theme,
     * quest and effect collectors attached.
     */
    init {
        questsService.loadRemote()
        rewardsService.loadRemote(false)

        viewModelScope.launch {
            loadData()
        }

        // Every emission, null included, becomes an OnWorldBackgroundChanged event.
        worldThemeService
            .themes
            .onEach { store.dispatchEvent(Event.OnWorldBackgroundChanged(it)) }
            .launchIn(viewModelScope)

        questsService
            .quests
            .events
            .onEach { quests ->
                if (quests is LoadState.Loaded) {
                    store.dispatchEvent(Event.OnQuestsStateReceived(quests.data))
                }
            }
            .launchIn(viewModelScope)

        store.actions
            .onEach { action ->
                when (action) {
                    // Runs the same loads that init starts, through refreshData.
                    Effect.UpdateData -> refreshData()
                    is Effect.StoreUserData -> {
                        // The user and ratings are stored before updateUserProperties is called.
                        userDataStorage.run {
                            setUser(action.userItem)
                            setRatings(action.userRatings)
                        }
                        amplitudeTracker.updateUserProperties()
                    }
                    Effect.NavigateToStarWheel -> {
                        // Each navigation effect tracks the tap before routing; TrackHomeElement
                        // only tracks and does not navigate.
                        amplitudeTracker.trackEvent(HomeScreenElementTappedEvent(HomeElement.Wheel))
                        appRouter.showStarWheel()
                    }
                    Effect.NavigateToQuests -> {
                        amplitudeTracker.trackEvent(HomeScreenElementTappedEvent(HomeElement.Quests))
                        appRouter.showQuests()
                    }
                    is Effect.TrackHomeElement -> {
                        amplitudeTracker.trackEvent(HomeScreenElementTappedEvent(action.element))
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Entry point for the UI; the event goes to the store unchanged.
     */
    fun sendEvent(event: Event) = store.dispatchEvent(event)

    /**
     * Star wheel availability on resume comes from appData.isStarWheelAvailable, the same source as the
     * initial state, not from the server.
     */
    fun onResume() {
        sendEvent(Event.OnResume(appData.isStarWheelAvailable))
    }

    /**
     * Repeats only the load steps of init and attaches no collectors, so repeated refreshes add no
     * extra flow subscriptions.
     */
    private fun refreshData() {
        questsService.loadRemote()
        rewardsService.loadRemote(false)
        viewModelScope.launch {
            loadData()
        }
    }
}
