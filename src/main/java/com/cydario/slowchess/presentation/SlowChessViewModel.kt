/*
 * Hosts the slow chess screen state. A StateStore reduces SlowChessGameAction events into
 * GameState and emits lists of follow-up actions. On creation the view model reads the game id
 * from saved state, starts collectors in viewModelScope for the theme, bot commentary, avatar and
 * store actions, and launches the first game load. The UI reads state through observeState and
 * animation actions through observeEvents, and sends input through dispatchEvent. All this work
 * runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.cydario.slowchess.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.avatar.AvatarService
import api.avatar.GetRandomAvatarRequest
import api.avatar.GetUserAvatarByUsernameRequest
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.v1.SlowChessService
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.model.AvatarMapper
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.stateOf
import com.cydario.compengine.chat.BotChatHandler
import com.cydario.compengine.v2.EngineFactory
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.logging.Log2
import com.cydario.model.engine.AudioController
import com.cydario.navigation.AppRouter
import com.cydario.slowchess.data.GameState
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils.worldtheme.WorldThemeProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal const val TAG = "SlowChessViewModel"

/**
 * Type arguments are the state, the incoming event type and the list of actions the store emits
 * after reducing.
 */
internal typealias SlowChessStateStore = StateStore<GameState, SlowChessGameAction, List<SlowChessAction>>

@SuppressWarnings("TooManyFunctions")
class SlowChessViewModel(
    stateReducer: SlowChessReducer,
    internal val slowChessService: SlowChessService,
    internal val appRouter: AppRouter,
    internal val notificationManager: StatusBarNotificationManager,
    internal val amplitudeTracker: AmplitudeTracker,
    internal val soundPlayer: SoundPlayer,
    internal val soundController: AudioController,
    internal val avatarService: AvatarService,
    internal val avatarManager: AvatarManager,
    internal val avatarMapper: AvatarMapper,
    savedStateHandle: SavedStateHandle,
    chessEngineLauncher: EngineFactory,
    internal val worldThemeService: WorldThemeProvider
) : ViewModel() {
    internal val chatService: BotChatHandler = BotChatHandler(viewModelScope, chessEngineLauncher)
    // The store stays in EmptyLoadingState until the initial CurrentGameLoader dispatches either
    // GameLoaded or Error.
    internal val stateStore: SlowChessStateStore = SlowChessStateStore(
        logTag = TAG,
        scope = viewModelScope,
        initialState = GameState.EmptyLoadingState,
        reducer = stateReducer::reduce,
    )
    // With a buffered channel, senders suspend only when the buffer is full. Because it is read
    // through receiveAsFlow, each animation action reaches exactly one collector.
    internal val eventChannel: Channel<SlowChessAction.AnimationAction> = Channel(Channel.BUFFERED)
    // Holds only the most recent dismiss timer, so restartSettingsDismiss can cancel it.
    private var pendingSettingsJob: Job? = null

    init {
        // The id of a full game item wins over a plain gameId. If neither is present, error throws
        // IllegalStateException and construction fails.
        val initialGame = savedStateHandle.get<SlowChessGameItem>("game")?.id
            ?: savedStateHandle.get<String>("gameId")
            ?: error("SlowChessViewModel requires game or gameId")
        worldThemeService.themes.onEach(ThemeStateCollector(this)::invoke).launchIn(viewModelScope)
        chatService.commentaryFlow.onEach(GameUpdateCollector(this)::invoke).launchIn(viewModelScope)
        avatarManager.avatarFlow.onEach(AvatarCollector(this)::invoke).launchIn(viewModelScope)
        // flattenConcat collects the inner flows one after another, so actions are handled in
        // emission order and each list is finished before the next begins.
        ListFlowMapper(stateStore.actions).flattenConcat().onEach(SlowChessEventCollector(this)::invoke).launchIn(viewModelScope)

        // Passing null makes the loader fetch the opponent's avatar itself.
        viewModelScope.launch { CurrentGameLoader(this@SlowChessViewModel, initialGame, null).load() }
    }

    internal fun dispatchEvent(event: SlowChessGameAction) {
        stateStore.dispatchEvent(event)
    }

    internal fun observeEvents(): Flow<SlowChessAction.AnimationAction> = eventChannel.receiveAsFlow()

    internal fun observeState(): StateFlow<GameState> = stateStore.state

    internal fun restartSettingsDismiss() {
        // Cancelling first makes every call restart the wait, so only the last call dispatches.
        // For example, calls at 0 ms and 100 ms lead to one dispatch near 260 ms.
        pendingSettingsJob?.cancel()
        pendingSettingsJob = viewModelScope.launch { SettingsDismissTimer(this@SlowChessViewModel).run() }
    }

    /**
     * Loads the avatar of the given user, falling back to a random avatar when the user has none.
     */
    internal suspend fun loadAvatar(username: String): AnimatedAvatarState {
        return try {
            val request = GetUserAvatarByUsernameRequest(username)
            val response = avatarService.getUserAvatarByUsername(request, emptyMap())
            // A random avatar is requested only when the user has none; if that request fails, the
            // catch below handles it.
            val apiAvatar = response.avatar ?: avatarService.getRandomAvatar(GetRandomAvatarRequest()).avatar
            avatarMapper.toAvatar(apiAvatar).stateOf(AnimatedAvatarState.PlaceholderAvatarState)
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Failed to load avatar for user: $username")
            // On failure the caller gets the placeholder instead of an exception, so avatar errors
            // never reach the game load as exceptions.
            AnimatedAvatarState.PlaceholderAvatarState
        }
    }
}
