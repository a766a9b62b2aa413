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
import com.cydario.avatar.model.AvatarShopEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.BoardPiecesTheme
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.avatar.model.ChessboardTheme
import com.cydario.avatar.model.toBasicAvatar
import com.cydario.avatar.navigation.AvatarRouter
import com.cydario.avatar.navigation.AvatarShopEntry
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.StateStore
import com.cydario.utils.coach.CoachStorage
import com.cydario.utils.coach.PieceType
import com.cydario.utils.interfaces.UserDataStorage
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.worldtheme.WorldThemeService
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

/**
 * Drives the avatar shop. Outside flows and UI calls become events for the reducer, and the
 * actions the reducer returns run here as side effects.
 */
class AvatarShopViewModel(
    private val animationController: AvatarAnimationControllerImpl,
    private val avatarManager: AvatarManager,
    private val boardAndPiecesManager: BoardsAndPiecesManager,
    reducer: AvatarReducer,
    private val avatarService: AvatarService,
    private val chessboardThemeService: ChessboardThemeService,
    private val pieceThemeService: PieceThemeService,
    private val upgradeRouter: UpgradeNavigator,
    private val avatarRouter: AvatarRouter,
    private val userDataStorage: UserDataStorage,
    private val tracker: AmplitudeTracker,
    private val avatarPreferencesStorage: AvatarPreferencesStorage,
    private val badgingService: AvatarShopBadgingService,
    private val coachStorage: CoachStorage,
    rewardsService: RewardsService,
    avatarShopEntry: AvatarShopEntry,
    worldThemeService: WorldThemeService,
) : ViewModel() {

    /**
     * All state changes go through reducer::reduce. The first state opens the avatar top category,
     * and the coach is read from coachStorage only once, here.
     */
    private val store = StateStore(
        owner = "AvatarShopViewModel",
        scope = viewModelScope,
        initialState = AvatarShopScreenState(
            shopState = AvatarShopState(
                tabs = AvatarTab.entries,
                selectedCategory = AvatarItemCategory.AvatarCategory.TopCategory,
                selectedCategoryGroup = AvatarItemCategory.BoardsCategory,
            ),
            selectedCoach = coachStorage.selectedCoach,
        ),
        onDispatchEvent = reducer::reduce,
    )

    private val state = store.state
    /**
     * A Channel built with no capacity is rendezvous. send in the action loop waits until the UI
     * receives the emote, and later actions wait with it.
     */
    private val events = Channel<AvatarAction.EmoteAction>()

    /**
     * Each source is collected in viewModelScope, so every collector runs until the ViewModel is
     * cleared.
     */
    init {
        worldThemeService.themes.onEach {
            store.dispatchEvent(AvatarShopEvent.WorldThemeChanged(it))
        }.launchIn(viewModelScope)

        rewardsService.balance.onEach {
            store.dispatchEvent(AvatarShopEvent.BalanceChanged(it))
        }.launchIn(viewModelScope)

        avatarManager.stateFlow.onEach {
            store.dispatchEvent(AvatarShopEvent.AvatarChanged(it))
        }.launchIn(viewModelScope)

        boardAndPiecesManager.state.onEach {
            store.dispatchEvent(AvatarShopEvent.BoardsAndPiecesChanged(it))
        }.launchIn(viewModelScope)

        animationController.assets.onEach {
            store.dispatchEvent(AvatarShopEvent.AssetsChanged(it))
        }.launchIn(viewModelScope)

        badgingService.badges.onEach {
            store.dispatchEvent(AvatarShopEvent.BadgesChanged(it))
        }.launchIn(viewModelScope)

        // An entry section asks the reducer for a tab rather than setting it here, so the reducer
        // keeps control of the tabs.
        avatarShopEntry.section.onEach {
            store.dispatchEvent(AvatarShopEvent.TabRequested(it))
        }.launchIn(viewModelScope)

        // The reducer emits lists of actions; handle them one by one.
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { action ->
                when (action) {
                    is AvatarAction.SaveAvatar -> action.trackAvatarSelected()
                    is AvatarAction.ApplyThemes -> applyThemes(action.boardPiecesTheme, action.chessboardTheme)
                    is AvatarAction.SelectRandomCoach -> selectRandomCoach()
                    is AvatarAction.EmoteAction -> events.send(action)
                    is AvatarAction.ChessboardChanged -> chessboardThemeService.updateThemeIfNeeded(action.newTheme)
                    is AvatarAction.PieceThemeChanged -> pieceThemeService.updateThemeIfNeeded(action.newTheme)
                    is AvatarAction.AvatarBought -> rewardsService.refreshBalance()
                    is AvatarAction.AvatarClickedByFreeUser -> avatarRouter.toAvatarUpsell()
                    is AvatarAction.AvatarBuyInitiatedByPremiumUser -> avatarRouter.toAvatarRewardsUpsell()
                    is AvatarAction.AvatarInitiatedByFreeUser -> upgradeRouter.onBackClicked()
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * UI events take the same reducer path as the flow-driven events.
     */
    fun dispatch(event: AvatarShopEvent) {
        store.dispatchEvent(event)
    }

    /**
     * The avatar is saved before the analytics event, which sends its basic form.
     */
    private fun AvatarAction.SaveAvatar.trackAvatarSelected() {
        avatarManager.setAvatar(avatar)
        tracker.trackEvent(
            event = AvatarUpdatedEvent(avatar = avatar.toBasicAvatar()),
        )
    }

    private fun applyThemes(boardPiecesTheme: BoardPiecesTheme, chessboardTheme: ChessboardTheme) {
        boardAndPiecesManager.publishThemes(
            boardPiecesTheme = boardPiecesTheme,
            chessboardTheme = chessboardTheme,
        )
    }

    private fun selectRandomCoach() {
        // The current coach is removed first, so the pick always differs. With entries A, B, C and
        // B selected, it picks from A and C. If no other entry is left, random() throws.
        val randomCoach = (PieceType.entries - state.value.selectedCoach).random()
        // The choice goes back through the reducer instead of changing state here.
        dispatch(AvatarShopEvent.CoachSelected(randomCoach))
    }

    fun getAnimationController(): AvatarAnimationController = animationController

    /**
     * Each emote goes to one collector and is not replayed to later ones.
     */
    fun getEvents(): Flow<AvatarAction.EmoteAction> = events.receiveAsFlow()

    fun getState(): StateFlow<AvatarShopScreenState> = state

    /**
     * The rating and intro flag are read when this is called, then passed to the reducer as
     * Resumed.
     */
    fun refreshAvatarBalance() {
        store.dispatchEvent(
            AvatarShopEvent.Resumed(
                userDataStorage.rating,
                avatarPreferencesStorage.isIntroDisplayed(),
            ),
        )
    }
}
