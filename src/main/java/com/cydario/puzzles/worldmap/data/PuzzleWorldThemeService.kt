/*
 * Lifecycle callbacks and stored world-code changes become events on one channel, and a single
 * collector in the given scope handles them in order. Load asks the map manager for the world's
 * theme and publishes a WorldBackground, Clear empties themeState, and RetryFailedLoad reloads
 * only when enabled and the last lookup found no theme. onColdStart and onPostLogin set the
 * enabled flag, and onStop clears it. While it is false, store-driven loads are dropped, but Clear
 * and RetryFailedLoad are still queued.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.worldtheme.WorldBackground
import com.cydario.utils.worldtheme.WorldThemeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Publishes the background of the current puzzle world while enabled and reloads it
 * whenever the stored world code changes.
 */
class PuzzleWorldThemeService(
    private val mapManager: PuzzleWorldMapManager,
    private val completionStore: WorldMapStateHolder,
    scope: CoroutineScope
) : WorldThemeProvider, AppStateListener {

    /**
     * Starts as null, which means no world background is published.
     */
    private val themeState = MutableStateFlow<WorldBackground?>(null)
    override fun getThemes(): StateFlow<WorldBackground?> = themeState.asStateFlow()
    /**
     * With unlimited capacity, trySend fails only on a closed channel, so callbacks don't block
     * and events aren't dropped for lack of room.
     */
    private val eventChannel = Channel<ThemeEvent>(capacity = Channel.UNLIMITED)
    @Volatile
    private var enabled = false
    /**
     * Each load records whether getGameplayTheme returned null, and only RetryFailedLoad reads the
     * flag.
     */
    private var landmarkMissing = false

    init {
        eventChannel.receiveAsFlow()
            .onEach { event ->
                when (event) {
                    ThemeEvent.Clear -> {
                        themeState.value = null
                    }

                    ThemeEvent.RetryFailedLoad -> {
                        if (enabled && landmarkMissing) {
                            resetLandmarkMissing()
                            load(completionStore.text)
                        }
                    }

                    is ThemeEvent.Load -> load(event.worldCode)
                }
            }
            .launchIn(scope)
        // Each non-null stored code becomes a Load event, subject to the enabled check in
        // emitLoad.
        completionStore.textFlow.filterNotNull().onEach { hash -> emitLoad(hash) }.launchIn(scope)
    }

    private suspend fun load(worldCode: String?) {
        val themeUrl = mapManager.getGameplayTheme(worldCode)
        landmarkMissing = themeUrl == null
        // When getGameplayTheme returns null, the theme already published is left unchanged.
        themeUrl?.run {
            val board: String = backgroundWithBoard?.url.orEmpty()
            val noBoard: String = backgroundWithoutBoard?.url.orEmpty()
            val hasThemeUrls: Boolean = board.isNotBlank() || noBoard.isNotBlank()
            themeState.value =
                if (hasThemeUrls) {
                    // A blank URL borrows the other one, so board "" with noBoard "b.png" gives
                    // "b.png" for both.
                    val boardUrl: String = with(board) {
                        if (isBlank()) noBoard else this
                    }
                    val noBoardUrl: String = with(noBoard) {
                        if (isBlank()) board else this
                    }
                    val surfaceHex = this.surfaceHex
                    WorldBackground(
                        withSquaresUrl = boardUrl,
                        withoutSquaresUrl = noBoardUrl,
                        surfaceHex = surfaceHex
                    )
                } else {
                    // If both URLs are blank, the published background is cleared even though a
                    // theme was found.
                    null
                }
        }
    }

    private fun emitLoad(worldCode: String) {
        // Drops store changes that arrive before onColdStart or onPostLogin enables the service,
        // or after onStop.
        if (enabled) {
            eventChannel.trySend(ThemeEvent.Load(worldCode))
        }
    }

    private fun resetLandmarkMissing() {
        landmarkMissing = false
    }

    /**
     * A Load already in the channel still runs before this Clear, so its result is cleared
     * afterwards.
     */
    override fun onStop() {
        enabled = false
        eventChannel.trySend(ThemeEvent.Clear)
    }

    override fun onMuteChanged(muted: Boolean) {
        eventChannel.trySend(ThemeEvent.Clear)
    }

    /**
     * Has an effect only when enabled and the last lookup returned no theme; otherwise the event
     * is consumed with no change.
     */
    override fun onSoundChanged(sound: Boolean) {
        eventChannel.trySend(ThemeEvent.RetryFailedLoad)
    }

    override fun onColdStart(loggedIn: Boolean) {
        this.enabled = loggedIn
        if (this.enabled) {
            // Reloads from the stored code, which may be null and is passed to getGameplayTheme as is.
            eventChannel.trySend(ThemeEvent.Load(completionStore.text))
        }
    }

    override fun onPostLogin(fromSignup: Boolean) {
        this.enabled = true
        // enabled was just set to true, so this check always passes.
        if (this.enabled) {
            eventChannel.trySend(ThemeEvent.Load(completionStore.text))
        }
    }

    private sealed interface ThemeEvent {
        data class Load(val worldCode: String?) : ThemeEvent

        data object Clear : ThemeEvent

        data object RetryFailedLoad : ThemeEvent
    }
}
