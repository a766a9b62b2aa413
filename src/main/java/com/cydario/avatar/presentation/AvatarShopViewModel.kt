/*
 * Keeps the avatar shop screen state in a reducer-driven StateStore and turns outside sources into
 * store events. These sources are world themes, rewards balance, avatar state, equipped board and
 * pieces, animation assets, badges and the requested shop category. Reducer actions are flattened
 * and passed one at a time to an effect handler that is given this view model. The UI reads state,
 * sends events through dispatch and collects emote actions from the events channel.
 */
package com.cydario.avatar.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.avatar.AvatarService
import com.cydario.analytics.event.avatar.AvatarUpdatedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.data.AvatarShopBadgingService
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.model.AvatarPreferencesStorage
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.BoardPiecesTheme
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.avatar.model.ChessboardTheme
import com.cydario.avatar.model.toBasicAvatar
import com.cydario.avatar.model.AvatarShopEvent
import com.cydario.avatar.navigation.AvatarNavigationState
import com.cydario.avatar.navigation.AvatarNavigator
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.StateStore
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.coach.PieceType
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.worldtheme.WorldThemeProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import app.puzzle.ChessboardThemeService
import app.puzzle.PieceThemeService

internal class AvatarShopViewModel(
    private val animationControllerImpl: AvatarAnimationControllerImpl,
    private val avatarManager: AvatarManager,
    private val boardAndPiecesManager: BoardsAndPiecesManager,
    reducer: AvatarReducer,
    val avatarService: AvatarService,
    val chessboardThemeService: ChessboardThemeService,
    val pieceThemeService: PieceThemeService,
    val upgradeRouter: UpgradeNavigator,
    val avatarRouter: AvatarNavigator,
    private val userDataStorage: UserProfile,
    val tracker: AmplitudeTracker,
    val avatarPreferencesStorage: AvatarPreferencesStorage,
    val badgingService: AvatarShopBadgingService,
    val coachStorage: PieceTypeState,
    rewardsService: RewardsService,
    avatarShopEntry: AvatarNavigationState,
    worldThemeService: WorldThemeProvider,
) : ViewModel() {

    /**
     * The initial state lists every AvatarTab, opens the top avatar section and the boards
     * section, and reads the selected coach from coachStorage once at construction. All later
     * changes go through reducer.reduce.
     */
    val store = StateStore(
        logTag = "AvatarShopViewModel",
        scope = viewModelScope,
        initialState = AvatarShopScreenState(
            shopState = AvatarShopState(
                availableShopCategories = AvatarTab.entries,
                selectedAvatarSection = AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE,
                selectedBoardAndPiecesSection = AvatarItemCategory.BoardsCategory.INSTANCE,
            ),
            selectedCoach = coachStorage.pieceType,
        ),
        reducer = reducer::reduce,
    )

    val state = store.state
    /**
     * A default Channel has no buffer, so each send waits until a collector of getEvents takes the
     * action.
     */
    val events = Channel<AvatarAction.EmoteAction>()
    /**
     * The handler receives this view model before construction finishes. Property initializers and
     * the init block run in declaration order, so store and events already exist here, while the
     * subscriptions below do not start until after this line.
     */
    private val effectHandler = AvatarShopEffectHandler(this, rewardsService)

    /**
     * Every subscription is launched in viewModelScope, so all of them stop when the view model is
     * cleared.
     */
    init {
        worldThemeService.themes.onEach {
            store.dispatchEvent(AvatarScreenEvent.WorldBackgroundChanged(it))
        }.launchIn(viewModelScope)

        rewardsService.balance.onEach {
            store.dispatchEvent(AvatarScreenEvent.RewardsBalanceChanged(it))
        }.launchIn(viewModelScope)

        avatarManager.stateFlow.onEach {
            store.dispatchEvent(AvatarScreenEvent.AvatarStateUpdated(it))
        }.launchIn(viewModelScope)

        // Only the equipped pieces theme and the equipped board theme are forwarded from the
        // manager's state.
        boardAndPiecesManager.state.onEach {
            store.dispatchEvent(
                AvatarScreenEvent.BoardAndPiecesStateUpdated(it.equippedBoardPiecesTheme, it.equippedChessboardTheme),
            )
        }.launchIn(viewModelScope)

        animationControllerImpl.assets.onEach {
            store.dispatchEvent(AvatarScreenEvent.AssetsStateUpdated(it))
        }.launchIn(viewModelScope)

        badgingService.badges.onEach {
            store.dispatchEvent(AvatarScreenEvent.ShopBadgesUpdated(it))
        }.launchIn(viewModelScope)

        avatarShopEntry.state.onEach {
            store.dispatchEvent(AvatarScreenEvent.ShopCategoryChanged(it))
        }.launchIn(viewModelScope)

        // The reducer emits lists of actions; handle them one by one.
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { action -> effectHandler(action) }
            .launchIn(viewModelScope)
    }

    fun dispatch(event: AvatarShopEvent) {
        store.dispatchEvent(event)
    }

    /**
     * Equips the avatar and then reports it to analytics as a basic avatar. The screen state sees
     * the new avatar only through avatarManager.stateFlow, which is subscribed above.
     */
    fun trackAvatarSelected(action: AvatarAction.SaveAvatar) {
        avatarManager.equipAvatar(action.avatar)
        tracker.trackEvent(
            event = AvatarUpdatedEvent(avatar = action.avatar.toBasicAvatar()),
        )
    }

    /**
     * Either theme may be null; both are passed unchanged to publishThemes, and the result comes
     * back through boardAndPiecesManager.state.
     */
    fun applyThemes(boardPiecesTheme: BoardPiecesTheme?, chessboardTheme: ChessboardTheme?) {
        boardAndPiecesManager.publishThemes(
            boardPiecesTheme = boardPiecesTheme,
            chessboardTheme = chessboardTheme,
        )
    }

    fun selectRandomCoach() {
        // The current coach is removed before picking, so the chosen coach always differs from it.
        // If only one PieceType existed, the remaining list would be empty and random() would
        // throw.
        val randomCoach = (PieceType.entries - state.value.selectedCoach).random()
        dispatch(AvatarScreenEvent.CoachSelected(randomCoach))
    }

    val animationController: AvatarAnimationController get() = animationControllerImpl

    /**
     * Each call wraps the same channel, so several collectors share the emote actions instead of
     * each receiving all of them.
     */
    fun getEvents(): Flow<AvatarAction.EmoteAction> = events.receiveAsFlow()

    /**
     * Sends a Resumed event with the user's rating and the intro-displayed flag, both read at the
     * moment of the call.
     */
    fun refreshAvatarBalance() {
        store.dispatchEvent(
            AvatarScreenEvent.Resumed(
                userDataStorage.rating,
                avatarPreferencesStorage.isIntroDisplayed(),
            ),
        )
    }
}
