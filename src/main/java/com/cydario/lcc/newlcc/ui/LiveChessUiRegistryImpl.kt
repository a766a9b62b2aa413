/*
 * Keeps a stack of live-chess screens as they attach and detach, and binds the live connection's
 * UI reactions to whichever screen is on top. Attaching a live-compatible screen cancels the
 * earlier collectors and Rx subscriptions, then starts new ones on that fragment: game state leads
 * to game navigation, challenge state leads to dialogs or game search, and shutdown announcements
 * become minute-by-minute messages. gameScreenStateStore is shared by attach and the game
 * collector, so a Playing state navigates only while the store is IDLE. Detaching drops the
 * screen's tag from the stack, may schedule a live logout, and re-attaches the new top screen when
 * the removed one was on top.
 */
package com.cydario.lcc.newlcc.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cydario.R
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.ServerShutdownState
import com.cydario.lcc.newlcc.common.Optional
import com.cydario.lcc.newlcc.common.RxSchedulersProvider
import com.cydario.lcc.newlcc.internal.LccHelperImpl
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogFragment
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogFragment
import com.cydario.lcc.newlcc.service.LiveUiLifecycleHelper
import com.cydario.logging.Log2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.interfaces.Clock
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LiveChessUiRegistryImpl(
    private val liveUiLifecycleHelper: LiveUiLifecycleHelper,
    internal val liveHelper: LiveUiToLccHelper,
    private val soundPlayer: SoundPlayer,
    private val rxSchedulers: RxSchedulersProvider,
    internal val timeProvider: Clock,
    internal val liveRouter: LiveRouter,
) : LiveChessUiRegistry {

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LiveChessUiRegistryImpl::class.java)
    }

    /**
     * These hold the collectors launched by subscribeToGame and subscribeToChallenges, so
     * clearJobs can cancel them before new ones start.
     */
    private var gameStateJob: Job? = null
    private var challengeStateJob: Job? = null

    /**
     * clear() disposes the held subscriptions but leaves the composite usable, so later attaches
     * can register into it again.
     */
    private val subscriptionRegistry = CompositeDisposable()
    /**
     * The last element counts as the screen on top. Entries are matched by tag, not by identity.
     */
    internal val liveChessUiStack = mutableListOf<LiveChessUi>()
    /**
     * It is IDLE at first. The game collector sets STARTING when it navigates. Only attaching the
     * screen tagged "LiveChessGameFragment" sets PLAYING.
     */
    internal var gameScreenStateStore = MutableStateFlow(GameScreenState.IDLE)

    private fun attach(ui: LiveChessUi) {
        ui.tag.toString()
        if (ui.liveConnectionBehaviour.isLiveCompatible) {
            liveUiLifecycleHelper.onAttach(
                ui.liveConnectionBehaviour,
            )
            // Clearing first leaves only the newest live-compatible screen's collectors running,
            // so dialogs and navigation are not triggered twice. If the fragment is null, the old
            // ones are still cleared and nothing replaces them.
            clearSubscriptions()
            clearJobs()
            ui.fragment?.let {
                subscribeToGame(it)
                subscribeToChallenges(it)
                it.activity?.let { activity -> subscribeToServerShutdownAnnouncements(activity) }
            }
        }
        // This check runs even for screens that are not live-compatible. Once PLAYING, later
        // Playing emissions no longer navigate.
        if (ui.tag == "LiveChessGameFragment") {
            gameScreenStateStore.value = GameScreenState.PLAYING
        }
    }

    private fun clearJobs() {
        gameStateJob?.cancel()
        gameStateJob = null
        challengeStateJob?.cancel()
        challengeStateJob = null
    }

    /**
     * isLatest decides teardown: a screen leaving from below the top keeps the top screen's
     * collectors running. Popups are still dismissed and onDetach is still called for any
     * live-compatible screen.
     */
    private fun detach(ui: LiveChessUi, isLatest: Boolean, shouldScheduleLiveLogout: Boolean) {
        ui.tag.toString()
        if (ui.liveConnectionBehaviour.isLiveCompatible) {
            liveUiLifecycleHelper.onDetach()
            ui.fragment?.let { dismissIncomingChallengesPopups(it) }
            if (isLatest) {
                clearSubscriptions()
                clearJobs()
            }
        }
        if (shouldScheduleLiveLogout) {
            liveHelper.scheduleLiveLogout()
        }
    }

    internal fun dismissIncomingChallengesPopups(fragment: Fragment) {
        fragment.requireActivity().supportFragmentManager.let {
            LiveChessIncomingChallengeDialogFragment.dismissIfNecessary(it)
            LiveChessMultipleChallengesDialogFragment.dismissIfNecessary(it)
        }
    }

    /**
     * The notify sound plays on every emission. With one challenge, the single dialog is shown and
     * the multiple one dismissed; with two or more it is the reverse; with zero, only the sound
     * plays.
     */
    internal fun display(state: LiveChessChallengeState.IncomingChallenges, fragment: Fragment) {
        soundPlayer.playNotify()
        fragment.requireActivity().supportFragmentManager.run {
            when {
                state.challenges.size == 1 -> {
                    LiveChessIncomingChallengeDialogFragment.showIfNecessary(this)
                    LiveChessMultipleChallengesDialogFragment.dismissIfNecessary(this)
                }
                state.challenges.size > 1 -> {
                    LiveChessMultipleChallengesDialogFragment.showIfNecessary(this)
                    LiveChessIncomingChallengeDialogFragment.dismissIfNecessary(this)
                }
            }
        }
    }

    internal fun List<LiveChessUi>.isNotAdded(tag: String): Boolean {
        return firstOrNull { it.tag == tag } == null
    }

    private fun subscribeToChallenges(fragment: Fragment) {
        // The job runs in the fragment's lifecycleScope, so it ends when that fragment is
        // destroyed or when clearJobs cancels it.
        challengeStateJob = fragment.lifecycleScope.launch {
            liveHelper.challengesFlow
                .map { it.toString(); it }
                .collect { challengesState ->
                    when (challengesState) {
                        is LiveChessChallengeState.IncomingChallenges -> {
                            display(challengesState, fragment)
                        }
                        is LiveChessChallengeState.OutgoingChallenge -> {
                            // Only open game search if it is not already on the stack.
                            if (liveChessUiStack.isNotAdded("LiveChessGameSearchFragment")) {
                                liveRouter.navigateToGameSearch()
                            }
                            dismissIncomingChallengesPopups(fragment)
                        }
                        is LiveChessChallengeState.Idle -> {
                            dismissIncomingChallengesPopups(fragment)
                        }
                    }
                }
        }
    }

    private fun subscribeToGame(fragment: Fragment) {
        gameStateJob = fragment.lifecycleScope.launch {
            // combine emits only after both flows have emitted, then again whenever either
            // changes. Example: (Playing, IDLE) sets STARTING and navigates. The resulting
            // (Playing, STARTING) does nothing.
            liveHelper.gameFlow
                .map { it.toString(); it }
                .combine(gameScreenStateStore) { gameState, exclusiveState ->
                    gameState to exclusiveState
                }
                .collect { it ->
                    val gameState = it.first
                    val exclusiveState = it.second

                    when (gameState) {
                        is LiveChessGameState.Idle -> {
                            // Going back to IDLE lets the next Playing state navigate to the game
                            // again.
                            gameScreenStateStore.value = GameScreenState.IDLE
                        }
                        is LiveChessGameState.Playing -> {
                            if (exclusiveState == GameScreenState.IDLE) {
                                gameScreenStateStore.value = GameScreenState.STARTING
                                liveRouter.navigateToGame()
                            }
                        }
                    }
                }
        }
    }

    private fun subscribeToServerShutdownAnnouncements(activity: Activity) {
        liveHelper.liveEventsToUiListener.serverShutdownAtTimeAnnouncedObservable
            .filter { announcement -> announcement != ServerShutdownState.NoWarning }
            .flatMap { shutdownState ->
                when (shutdownState) {
                    is ServerShutdownState.ShutdownIn -> {
                        // Each tick recomputes the remaining whole minutes from the clock.
                        // Example: 150,000 ms left gives 2, about 90 s later gives 1, then 0.
                        // takeUntil emits that 0 and completes. flatMap merges, so a second
                        // announcement starts a countdown alongside any earlier one.
                        val shutdownAt = shutdownState.atTimeMs
                        Observable
                            .interval(
                                0,
                                1,
                                TimeUnit.MINUTES,
                            )
                            .map { minutesSinceAnnouncement ->
                                (shutdownAt - timeProvider.now())
                                    .run(TimeUnit.MILLISECONDS::toSeconds)
                                    .run(TimeUnit.SECONDS::toMinutes)
                            }
                            .takeUntil(Predicate { minutesRemaining -> minutesRemaining <= 0 })
                            .map { Optional(it) }
                    }
                    else -> Observable.just(Optional(null))
                }
            }
            .observeOn(rxSchedulers.main)
            .subscribe({ minutesRemainingOptional ->
                if (activity.isFinishing) {
                    return@subscribe
                }

                val message = activity.getString(
                    R.string.announcement_server_restarting,
                    minutesRemainingOptional.value,
                )
                liveHelper.liveEventsToUiListener.showMessage(message)
            }, { error ->
                Log2.error(TAG, "Error processing serverShutdownAnnounced: $error")
            })
            .registerDisposable()
    }

    /**
     * Registering lets clearSubscriptions dispose this subscription on the next attach or on
     * detach of the top screen.
     */
    fun Disposable.registerDisposable(): Disposable {
        subscriptionRegistry.add(this)
        return this
    }

    fun clearSubscriptions() {
        subscriptionRegistry.clear()
    }

    override fun onLiveChessUiAttached(ui: LiveChessUi) {
        // The screen is pushed before attach, and the same tag may be pushed more than once.
        liveChessUiStack.add(ui)
        attach(ui)
    }

    override fun onLiveChessUiDetached(ui: LiveChessUi) {
        // This is checked before removal, by tag, so it reflects whether the leaving screen was on
        // top.
        val isCurrentUIActive = liveChessUiStack.lastOrNull()?.let { latest ->
            latest.tag == ui.tag
        } ?: false

        // Every entry with this tag is removed, including duplicates.
        liveChessUiStack.removeAll { uiInStack -> uiInStack.tag == ui.tag }

        // A logout is scheduled when the stack is now empty or the new top does not require a
        // connection. Example: empty stack gives null, which becomes false, which is negated to
        // true.
        val shouldPerformLiveLogout = !(liveChessUiStack.lastOrNull()?.liveConnectionBehaviour?.isConnectionRequired ?: false)
        detach(ui, isCurrentUIActive, shouldPerformLiveLogout)

        // Re-attach the ui that is now on top of the stack.
        if (isCurrentUIActive) {
            // attach is called again for the new top, which resubscribes it without pushing it
            // onto the stack again.
            liveChessUiStack.lastOrNull()?.also { uiOnStackLatest -> attach(uiOnStackLatest) }
        }
    }
}
