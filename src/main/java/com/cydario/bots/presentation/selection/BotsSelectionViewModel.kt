/*
 * Runs the bot selection screen through a StateStore that applies BotSelectionReducer to every
 * BotsSelectionAction. Each reduction yields a new BotsSelectionState and a list of
 * BotsSelectionEvent side effects. Actions come from the UI through onEvent and onResume, and also
 * from the bots service and the upgrade CTA flow. Animation events are passed to the UI over a
 * channel. Every other event is handled here by calling a router or the bots service. Kotlin runs
 * property initializers and init blocks in the order they appear, so the service is initialized
 * before the store is built, and the store exists before the collectors below subscribe to it.
 */
package com.cydario.bots.presentation.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.bots.model.AnimationSource
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.BotItem
import com.cydario.bots.model.BotListItem
import com.cydario.bots.model.BotUnlockTracker
import com.cydario.bots.model.BotVisuals
import com.cydario.bots.model.BotsService
import com.cydario.bots.model.ToggleFlag
import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.navigation.BotsNavigator
import com.cydario.upgrade.model.UpgradeCtaProviderImpl
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.navigation.AnalyticsNavigator
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.upgrade.UpgradeOption
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BotsSelectionViewModel(
    stateReducer: BotSelectionReducer,
    private val botsService: BotsService,
    private val upgradeRouter: UpgradeNavigator,
    private val onboardingRouter: AnalyticsNavigator,
    private val botsRouter: BotsNavigator,
    private val userDataStorage: UserProfile,
    private val guestGamesLimitedController: BotUnlockTracker,
    private val upgradeModalShownController: ToggleFlag,
    upgradeCtaProvider: UpgradeCtaProviderImpl,
) : ViewModel() {

    /**
     * This block comes first, so botsService.init() has run before the store's initial state is
     * built or any flow is collected.
     */
    init {
        botsService.init()
    }

    /**
     * The screen starts in Loading, seeded with a snapshot of the profile, the unlock tracker and
     * the current upgrade CTA. The third type parameter makes store.actions emit whole lists of
     * events per reduction.
     */
    private val store: StateStore<BotsSelectionState, BotsSelectionAction, List<BotsSelectionEvent>> = StateStore(
        "BotsSelectionViewModel",
        viewModelScope,
        BotsSelectionState.Loading(
            isGuest = userDataStorage.isVerified,
            guestGamesLimitReached = guestGamesLimitedController.isUnlocked,
            upgradeCta = upgradeCtaProvider.upgradeFlow.value,
        ),
        reducer = stateReducer::reduce,
    )
    /**
     * A Channel with no capacity argument is a rendezvous channel, so send suspends until the UI
     * receives. That also holds back any later events in the same batch.
     */
    private val events = Channel<BotsSelectionEvent.Animation>()

    val state: StateFlow<BotsSelectionState>
        get() = store.state

    /**
     * flattenConcat finishes one list before starting the next, so a navigation event queued after
     * an animation waits until that animation has been received.
     */
    init {
        // Each batch of side effects from the reducer is handled one by one, in order.
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { sideEffect ->
                when (sideEffect) {
                    is BotsSelectionEvent.Animation -> events.send(sideEffect)
                    is BotsSelectionEvent.NavigateToPlayBot -> botsRouter.showBotGame(sideEffect.bot, BotGameNavigationMode.BOT_SELECTION)
                    is BotsSelectionEvent.NavigateToUpgrade -> upgradeRouter.onUpgradeEvent(sideEffect.eventData)
                    BotsSelectionEvent.NavigateToLogin -> onboardingRouter.trackEvent(AnalyticsScreen.BOT_SELECTION_SCREEN)
                    // The loaded result is not handled here. It comes back through the getBots
                    // collector below as an OnBotsLoaded action.
                    BotsSelectionEvent.LoadBots -> botsService.loadBots()
                    BotsSelectionEvent.MarkUpgradeModalShown -> upgradeModalShownController.set()
                }
            }
            .launchIn(viewModelScope)
        // Only Loaded emissions pass the filter, so other load states are dropped and the screen
        // stays in Loading until a list arrives.
        botsService.getBots().filterIsInstance<LoadState.Loaded<List<BotItem>>>()
            .onEach { store.dispatchEvent(BotsSelectionAction.OnBotsLoaded(it.data)) }.launchIn(viewModelScope)
        // Every CTA emission becomes an action, so the reducer can update upgradeCta in whichever
        // state is current.
        upgradeCtaProvider.upgradeFlow.onEach { store.dispatchEvent(BotsSelectionAction.OnUpgradeCtaChanged(it)) }
            .launchIn(viewModelScope)
    }

    /**
     * viewModelScope is already cancelled when this runs, so refresh() is the only follow-up this
     * ViewModel triggers.
     */
    override fun onCleared() {
        botsService.refresh()
    }

    /**
     * The profile and tracker are read again on each resume, so changes made on other screens
     * reach the reducer.
     */
    fun onResume() {
        onEvent(
            BotsSelectionAction.OnResume(
                isGuest = userDataStorage.isVerified,
                guestGamesLimitReached = guestGamesLimitedController.isUnlocked,
            ),
        )
    }

    fun onEvent(event: BotsSelectionAction) {
        store.dispatchEvent(event)
    }

    /**
     * consumeAsFlow consumes the channel when collection ends, so animations go to a single
     * collector.
     */
    val sideEffects: Flow<BotsSelectionEvent.Animation>
        get() = events.consumeAsFlow()

    /**
     * Both subclasses carry the guest flags, so the UI can read them before the bots have loaded.
     */
    sealed class BotsSelectionState {
        abstract val isGuest: Boolean
        abstract val guestGamesLimitReached: Boolean

        data class Loading(
            override val isGuest: Boolean,
            override val guestGamesLimitReached: Boolean,
            val upgradeCta: UpgradeOption,
        ) : BotsSelectionState()

        data class Loaded(
            val bots: List<BotListItem>,
            val selectedBot: Bot,
            val selectedIndex: Int,
            val title: String,
            val subtitle: StringResource,
            val visuals: BotVisuals,
            val button: Button,
            val currentAnimation: BotAnimation,
            override val isGuest: Boolean,
            override val guestGamesLimitReached: Boolean,
            val upgradeCta: UpgradeOption,
            val upgradeModalContext: UpgradeModalContext?,
        ) : BotsSelectionState()
    }

    sealed class BotsSelectionAction {
        data class OnBotsLoaded(val bots: List<BotItem>) : BotsSelectionAction()
        data class OnBotSelected(val selectedBot: Bot) : BotsSelectionAction()
        data object OnAnimationEnd : BotsSelectionAction()
        data object OnButtonClicked : BotsSelectionAction()
        data object OnBotAnimationClicked : BotsSelectionAction()
        data class OnResume(
            val isGuest: Boolean,
            val guestGamesLimitReached: Boolean,
        ) : BotsSelectionAction()
        data class OnUpgradeCtaChanged(val upgradeCta: UpgradeOption) : BotsSelectionAction()
        data object OnUpgradeModalCtaClicked : BotsSelectionAction()
        data object OnUpgradeModalDismissed : BotsSelectionAction()
    }

    /**
     * An iconRes of 0 is Android's null resource id. Login and Play keep the primary background
     * and 0 icon, while Upgrade replaces both.
     */
    sealed class Button(
        val backgroundRes: Int = R.drawable.button_background_primary,
        val iconRes: Int = 0,
    ) {

        abstract val text: StringResource

        data object Login : Button() {
            override val text: StringResource = StringResource.ofId(R.string.log_in)
        }

        data object Play : Button() {
            override val text: StringResource = StringResource.ofId(R.string.play)
        }

        data class Upgrade(
            override val text: StringResource,
        ) : Button(
            backgroundRes = R.drawable.button_background_tertiary,
            iconRes = R.drawable.ic_go_gold,
        )
    }

    /**
     * Only Animation subclasses leave the ViewModel through sideEffects. All other events are
     * handled in the init collector.
     */
    sealed class BotsSelectionEvent {
        data class NavigateToPlayBot(val bot: Bot) : BotsSelectionEvent()
        data class NavigateToUpgrade(val eventData: UpgradeEventData.Bots) : BotsSelectionEvent()
        data object NavigateToLogin : BotsSelectionEvent()
        data object LoadBots : BotsSelectionEvent()
        data object MarkUpgradeModalShown : BotsSelectionEvent()

        sealed class Animation : BotsSelectionEvent() {
            /**
             * soundUrl is nullable, so an animation can play without sound. loop selects repeating
             * playback.
             */
            data class PlayBotAnimation(
                val botAnimation: BotAnimation,
                val loop: Boolean,
                val animationSource: AnimationSource,
                val soundUrl: String?,
            ) : Animation()
        }
    }
}
