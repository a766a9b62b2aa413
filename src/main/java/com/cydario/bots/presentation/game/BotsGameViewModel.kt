/*
 * Runs a bot chess game screen as an event-driven state machine. View input and async results
 * enter as Events through a StateStore, whose reducer yields a new State plus a batch of
 * SideEffects. The init block consumes those effects in strict sequence inside viewModelScope. It
 * hands display-only effects to the view over a channel and runs engine, chat, persistence,
 * navigation and analytics work itself, turning results back into Events. State has five shapes;
 * only Popup, Playing and GameEnd carry game and bot metadata. SavedInstanceStateData reduces the
 * active game to a parcelable snapshot that onCreate takes back to rebuild it.
 */
package com.cydario.bots.presentation.game

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.compengine.ComputerPlayerSettings
import com.dorvolio.entities.Color2
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.BotGameResultsItem
import com.cydario.bots.model.BotItem
import com.cydario.bots.model.BotUnlockTracker
import com.cydario.bots.model.BotsService
import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.navigation.BotsNavigator
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.chessboard.history.HistoryMetadata
import com.cydario.compengine.chat.BotChatHandler
import com.cydario.compengine.chat.ChatInput
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.compengine.v2.EngineFactory
import com.cydario.gamereview.GameReviewRequest
import com.cydario.result.GameEndPopupData
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.UserProfile
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.LoadState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The opt-in covers flattenConcat, which the effect pipeline in init relies on.
 * chessEngineLauncher feeds both the move engine and the chat handler, and stateReducer is used
 * only as the reduce function handed to the StateStore.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class BotsGameViewModel(
    chessEngineLauncher: EngineFactory,
    stateReducer: BotsGameReducer,
    internal val botsService: BotsService,
    private val botsRouter: BotsNavigator,
    private val userDataStorage: UserProfile,
    private val guestGamesLimitedController: BotUnlockTracker,
    private val onboardingRouter: OnboardingNavigator,
    private val analyticsTracker: AmplitudeTracker,
    internal val rewardsService: RewardsService,
) : ViewModel() {

    /**
     * Holds the current State, runs the reducer on each dispatched Event and exposes the resulting
     * side-effect batches as actions, which init consumes.
     */
    private val stateStore = StateStore(
        logTag = "BotsGameViewModel",
        scope = viewModelScope,
        initialState = State.Initial,
        reducer = stateReducer::reduce
    )

    /**
     * The upgrade modal lives outside State and changes only through the ShowUpgradeModal and
     * HideUpgradeModal effects, so the reducer controls it indirectly.
     */
    private val upgradeModalState = MutableStateFlow<UpgradeModalContext?>(null)
    val upgradeModal = upgradeModalState.asStateFlow()

    /**
     * Tied to viewModelScope, so the engine's work shares the ViewModel's lifetime.
     */
    internal val chessEngine = chessEngineLauncher.createEngine(viewModelScope, null)
    /**
     * Chat requests go in through handleInput, and its replies come back asynchronously on
     * commentaryFlow, which init subscribes to.
     */
    private val botChat = BotChatHandler(viewModelScope, chessEngineLauncher)

    /**
     * A channel created with no capacity is a rendezvous channel: send suspends until the view
     * receives the effect. Because effects are handled one at a time, later effects wait until the
     * view collects. receiveAsFlow shares one channel, so two collectors of effects would split
     * the items between them rather than each getting all of them.
     */
    private val effectChannel = Channel<SideEffect.DisplayEffect>()
    val effects: Flow<SideEffect.DisplayEffect>
        get() = effectChannel.receiveAsFlow()

    init {
        // each reducer step may emit several side effects; handle them one by one
        stateStore.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { effect ->
                when (effect) {
                    is SideEffect.DisplayEffect -> effectChannel.send(effect)
                    is SideEffect.FetchBotMove -> {
                        // This suspends the whole effect pipeline until the engine answers, so no
                        // later effect runs while the bot is thinking.
                        val move = chessEngine.fetchBotMove(effect.position, effect.settings).await()
                        // The event carries the position the request was made for along with the
                        // move.
                        stateStore.dispatchEvent(Event.OnBotMove(positionBeforeMove = effect.position, move = move))
                    }
                    is SideEffect.FetchBestMove -> evaluateBestMove(this, effect)
                    is SideEffect.FetchBotChat -> fetchBotChat(effect)
                    is SideEffect.ShowUpgradeModal -> {
                        // Setting the value replaces any modal already shown, and HideUpgradeModal
                        // clears it back to null.
                        upgradeModalState.value = effect.context
                    }
                    SideEffect.HideUpgradeModal -> {
                        upgradeModalState.value = null
                    }
                    is SideEffect.SaveGameResult -> SaveGameResult(this, effect).run()
                    SideEffect.IncrementGuestGameCount -> {
                        // This must run before isUnlocked is read below.
                        guestGamesLimitedController.incrementWinCount()
                        // isUnlocked is read after the increment, so it already counts the
                        // game just finished.
                        stateStore.dispatchEvent(
                            Event.OnGuestGameCountUpdated(guestGamesLimitedController.isUnlocked)
                        )
                    }
                    SideEffect.NavigateToLogin -> onboardingRouter.openLogin()
                    SideEffect.NavigateBack -> botsRouter.popBackStack()
                    SideEffect.LoadBotsData -> {
                        // init is called before getBots is read.
                        botsService.init()
                        // Skips every emission that is not Loaded and takes the first Loaded list.
                        // Until one arrives, this suspends, and every later effect waits with it.
                        val bots = botsService.getBots().filterIsInstance<LoadState.Loaded<List<BotItem>>>().first().data
                        stateStore.dispatchEvent(Event.OnBotsDataLoaded(bots))
                    }
                    is SideEffect.TrackAnalyticsEvent -> analyticsTracker.trackEvent(effect.event)
                }
            }
            .launchIn(viewModelScope)

        // Chat commentary goes back through onEvent, so the reducer, not this class, decides how
        // each trigger changes state or emits display effects.
        botChat.commentaryFlow.onEach {
            onEvent(Event.OnBotChatTrigger(it))
        }.launchIn(viewModelScope)
    }

    /**
     * Read-only view of the store's current State for the UI.
     */
    val state
        get() = stateStore.state

    /**
     * The single entry point for view events. Internal results use the same dispatchEvent path.
     */
    fun onEvent(event: Event) = stateStore.dispatchEvent(event)

    private fun fetchBotChat(effect: SideEffect.FetchBotChat) {
        botChat.handleInput(effect.input)
    }

    /**
     * Reads both guest flags at call time and passes them inside OnCreate, so the reducer never
     * queries the profile or tracker itself. savedInstanceStateData is whatever
     * toSavedInstanceState produced before the screen was recreated.
     */
    fun onCreate(
        bot: Bot,
        navigationMode: BotGameNavigationMode,
        savedInstanceStateData: SavedInstanceStateData,
        game: FinishedBotGame?,
    ) {
        val event = Event.OnCreate(
            bot = bot,
            navigationMode = navigationMode,
            savedInstanceStateData = savedInstanceStateData,
            isGuest = userDataStorage.isVerified,
            isGuestLimitReached = guestGamesLimitedController.isUnlocked,
            finishedGame = game
        )
        stateStore.dispatchEvent(event)
    }

    sealed class State {

        /**
         * Its metadata getters throw IllegalStateException via error(). Check isActive before
         * reading botMetadata or gameMetadata.
         */
        data object Initial : State() {
            override val botMetadata: BotMetadata
                get() = error("Loading state doesn't have bot metadata")
            override val gameMetadata: GameMetadata
                get() = error("Loading state doesn't have game metadata")
        }

        /**
         * Holds only what OnCreate supplied. Like Initial, it throws on any metadata access.
         */
        data class Loading(
            val bot: Bot,
            val isGuest: Boolean,
            val navigationMode: BotGameNavigationMode,
            val finishedGame: FinishedBotGame?
        ) : State() {
            override val botMetadata: BotMetadata
                get() = error("Loading state doesn't have bot metadata")
            override val gameMetadata: GameMetadata
                get() = error("Loading state doesn't have game metadata")
        }

        /**
         * A popup shown over a game in progress. popupMetadata decides what toSavedInstanceState
         * keeps.
         */
        data class Popup(
            override val gameMetadata: GameMetadata,
            override val botMetadata: BotMetadata,
            val popupMetadata: PopupType,
        ) : State()

        data class Playing(
            override val gameMetadata: GameMetadata,
            override val botMetadata: BotMetadata
        ) : State()

        /**
         * Ended game with its result popup data. gameReviewRequest may be null, and popupOpened
         * and isGuestLimitReached are kept next to the board metadata.
         */
        data class GameEnd(
            override val gameMetadata: GameMetadata,
            override val botMetadata: BotMetadata,
            val popupData: GameEndPopupData,
            val gameReviewRequest: GameReviewRequest?,
            val popupOpened: Boolean,
            val isGuestLimitReached: Boolean,
        ) : State()

        abstract val botMetadata: BotMetadata
        abstract val gameMetadata: GameMetadata
        /**
         * True exactly for Popup, Playing and GameEnd, the three states whose metadata getters do
         * not throw.
         */
        val isActive: Boolean
            get() = this != Initial && this !is Loading

        /**
         * The default arguments read this.gameMetadata and this.botMetadata before the when runs.
         * On Initial or Loading, calling without both arguments therefore throws, even though
         * those branches ignore the values.
         */
        fun copyWith(
            gameMetadata: GameMetadata = this.gameMetadata,
            botMetadata: BotMetadata = this.botMetadata
        ): State {
            return when (this) {
                Initial -> Initial
                // Loading has no metadata to replace
                is Loading -> this
                is Popup -> copy(
                    gameMetadata = gameMetadata,
                    botMetadata = botMetadata,
                )

                is Playing -> copy(
                    gameMetadata = gameMetadata,
                    botMetadata = botMetadata
                )

                is GameEnd -> copy(
                    gameMetadata = gameMetadata,
                    botMetadata = botMetadata
                )
            }
        }

        /**
         * Keeps the current game metadata. It throws on Initial or Loading, because reading
         * gameMetadata there calls error().
         */
        fun toPlayingState(): Playing = toPlaying(gameMetadata)

        /**
         * Replaces the game metadata but keeps the current bot metadata. Moving from Popup or
         * GameEnd drops the popup type and result fields.
         */
        fun toPlaying(gameMetadata: GameMetadata): Playing = Playing(
            gameMetadata = gameMetadata,
            botMetadata = botMetadata
        )

        /**
         * A side-selection popup saves SideNotSelected, so a recreated screen asks for a side
         * again. An exit-confirmation popup saves the running game, so the board survives.
         */
        fun toSavedInstanceState(): SavedInstanceStateData {
            return when (this) {
                Initial -> SavedInstanceStateData.SideNotSelected
                is Loading -> SavedInstanceStateData.SideNotSelected
                is Popup -> when (popupMetadata) {
                    PopupType.ExitConfirmation -> toSavedGameData(gameMetadata)
                    PopupType.SideSelection -> SavedInstanceStateData.SideNotSelected
                }

                is GameEnd -> toSavedGameData(gameMetadata)
                is Playing -> toSavedGameData(gameMetadata)
            }
        }

        /**
         * The game fields come from the argument, while botItem always comes from this state's bot
         * metadata.
         */
        private fun toSavedGameData(gameMetadata: GameMetadata): SavedInstanceStateData.GameData {
            val color = gameMetadata.playerColor
            // Moves are stored as the latest position's history in TCN string form, and color is
            // stored as its int value. Restoring needs both to be turned back.
            return SavedInstanceStateData.GameData(
                playerColorId = color.intVal,
                tcnMoves = gameMetadata.state.latestPosition.history.toTcnString(),
                helpRequested = gameMetadata.helpRequested,
                botItem = botMetadata.botItem
            )
        }
    }


    /**
     * Everything needed to draw and drive the board. state supplies the position history that gets
     * saved, and hintState tracks the hint flow separately from helpRequested, which is what is
     * saved.
     */
    data class GameMetadata(
        val state: ChessBoardState,
        val historyMetadata: HistoryMetadata,
        val playerCapturedPieces: CapturedPieces,
        val botCapturedPieces: CapturedPieces,
        val chessboardEnabled: Boolean,
        val playerColor: Color2,
        val side: SideFilter,
        val boardFlipped: Boolean,
        val hintState: HintState,
        val helpRequested: Boolean,
        val isGuest: Boolean,
        val navigationMode: BotGameNavigationMode,
    )

    /**
     * currentAnimation is the bot animation state kept with the bot and its list item.
     */
    data class BotMetadata(
        val bot: Bot,
        val botItem: BotItem,
        val currentAnimation: BotAnimation,
    )

    /**
     * Covers both view input and results of side effects, such as OnBotMove,
     * OnGuestGameCountUpdated, OnBotsDataLoaded and OnBotChatTrigger, which init dispatches.
     */
    sealed class Event {
        data class OnCreate(
            val bot: Bot,
            val navigationMode: BotGameNavigationMode,
            val savedInstanceStateData: SavedInstanceStateData,
            val isGuest: Boolean,
            val isGuestLimitReached: Boolean,
            val finishedGame: FinishedBotGame?
        ) : Event()

        data class OnBotMove(
            val positionBeforeMove: GenericVariant<*>,
            val move: Move2,
        ) : Event()

        data class OnBestMove(val move: Move2) : Event()

        /**
         * index selects an entry in the move history shown in the UI.
         */
        data class OnHistoryItemClicked(val index: Int) : Event()

        data class OnGameStateChanged(val newState: ChessBoardState) : Event()

        data class OnBotChatTrigger(val trigger: BotChatTrigger) : Event()

        data object OnBackPressed : Event()

        data object OnLoginClicked : Event()

        data object OnExitConfirmed : Event()

        data object OnHintClicked : Event()

        data object OnPopupDismissed : Event()

        data object OnChangeBotClicked : Event()

        data object OnShowResultsClicked : Event()

        data object OnBotAnimationClicked : Event()

        data object OnAnimationEnd : Event()

        data object OnRematchClicked : Event()

        data object OnMoveBackClicked : Event()

        data object OnMoveForwardClicked : Event()

        data object OnBlackSelected : Event()

        data class OnGuestGameCountUpdated(val limitReached: Boolean) : Event()

        data object OnGuestUpgradeModalDismissed : Event()

        data class OnGameSaved(val savedGameId: String) : Event()

        data class OnRewardsPreview(val rewardsBalance: RewardsBalance) : Event()

        data class OnBotsDataLoaded(val bots: List<BotItem>) : Event()
    }

    /**
     * Every subclass is handled by the when in init. Only DisplayEffect subclasses leave the
     * ViewModel, through the effects channel.
     */
    sealed class SideEffect {
        data class FetchBotMove(
            val position: GenericVariant<*>,
            val settings: ComputerPlayerSettings
        ) : SideEffect()

        data class FetchBestMove(
            val position: GenericVariant<*>,
        ) : SideEffect()

        data class FetchBotChat(val input: ChatInput) : SideEffect()

        data class ShowUpgradeModal(val context: UpgradeModalContext) : SideEffect()

        data object HideUpgradeModal : SideEffect()

        data class SaveGameResult(
            val botItem: BotItem,
            val resultsItem: BotGameResultsItem,
        ) : SideEffect()

        data object IncrementGuestGameCount : SideEffect()

        data object NavigateToLogin : SideEffect()

        data object NavigateBack : SideEffect()

        data object LoadBotsData : SideEffect()

        data class TrackAnalyticsEvent(
            val event: AnalyticsEvent,
        ) : SideEffect()

        /**
         * The only effects the view sees. It must keep collecting effects, or the pipeline stalls
         * at send.
         */
        sealed class DisplayEffect : SideEffect() {

            data class PlayBotSound(val url: String) : DisplayEffect()

            data class PlayBotAnimation(
                val botAnimation: BotAnimation,
                val loop: Boolean,
            ) : DisplayEffect()

            data class DisplayBotChat(val message: String) : DisplayEffect()

            data object TriggerRateUsDialogCheck : DisplayEffect()
        }
    }

    sealed class PopupType {
        data object ExitConfirmation : PopupType()
        data object SideSelection : PopupType()
    }

    /**
     * Requested holds the position a hint was asked for, Displaying holds the move to show, and
     * Hidden means no hint.
     */
    sealed class HintState {
        data class Requested(val position: GenericVariant<*>) : HintState()
        data class Displaying(val move: Move2) : HintState()
        data object Hidden : HintState()
    }


    /**
     * Parcelable by hand. Each subclass's CREATOR must read exactly what its writeToParcel wrote,
     * in the same order.
     */
    sealed class SavedInstanceStateData : Parcelable {

        /**
         * A singleton with no data. It still writes and reads one int, so its parcel is never
         * empty.
         */
        data object SideNotSelected : SavedInstanceStateData() {

            /**
             * JvmField exposes CREATOR as a static field on the object's class, which is where the
             * Parcelable machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SideNotSelected> =
                object : Parcelable.Creator<SideNotSelected> {

                    override fun createFromParcel(inParcel: Parcel): SideNotSelected {
                        // The marker int is read and discarded, and the same singleton is always
                        // returned.
                        inParcel.readInt()
                        return SideNotSelected
                    }

                    override fun newArray(size: Int): Array<SideNotSelected?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes the marker that createFromParcel consumes.
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * The constructor order matches the parcel layout: color id, TCN string, help flag as int,
         * then the bot item.
         */
        data class GameData(
            val playerColorId: Int,
            val tcnMoves: String,
            val helpRequested: Boolean,
            val botItem: BotItem
        ) : SavedInstanceStateData() {
            companion object CREATOR : Parcelable.Creator<GameData> {
                /**
                 * Reads in write order. The !! calls throw if the string or bot item comes back
                 * null.
                 */
                override fun createFromParcel(parcel: Parcel): GameData {
                    return GameData(
                        playerColorId = parcel.readInt(),
                        tcnMoves = parcel.readString()!!,
                        helpRequested = parcel.readInt() != 0,
                        botItem = parcel.readParcelable(BotItem::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<GameData?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Changing this order requires the same change in createFromParcel, or restored
                // fields get shifted values.
                parcel.writeInt(playerColorId)
                parcel.writeString(tcnMoves)
                // Booleans are stored as ints, 1 for true and 0 for false.
                parcel.writeInt(if (helpRequested) 1 else 0)
                // The bot item goes last; createFromParcel reads it back after the help flag.
                parcel.writeParcelable(botItem, flags)
            }
        }
    }
}
