/*
 * Runs LiveChessChallengeViewModel and its reducer over a real LiveEventsToUiListenerImpl, whose
 * connection state and friends flow the tests push values into, and a helper fake that records
 * each LiveChessGameConfig passed to sendNewChallenge. AppData is built on empty Robolectric
 * shared preferences, so the user has no stored type unless a test writes one. Each test pushes
 * events, idles the main looper, then reads the view model's state or the sent configs. Together
 * they cover Play being refused until connected, the entry placed first for a user with no type,
 * and the error state each connection failure maps to.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import android.app.Application
import android.content.Context
import android.os.Looper
import com.cydario.R
import com.cydario.api.NetModule
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel.Event
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel.State
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.slowchess.Friend
import com.cydario.statics.AppData
import com.cydario.utils.chess.PlayerInfo
import com.dorvolio.live.client.connection.ConnectionFailure
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameState
import com.cydario.lcc.newlcc.LiveEventsToUiListener
import com.cydario.lcc.newlcc.service.LiveStopListener
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.game.LiveGame
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Challenging a friend from the live challenge screen: its view model on the live helper's flows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChessChallengeViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()
    /**
     * AppData and ThemePreferences share one preferences file and one Moshi instance.
     */
    private val appData = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))

    /**
     * A real listener rather than a fake: the view model collects its flows, so writing to them is
     * how the tests deliver server events.
     */
    private val events = LiveEventsToUiListenerImpl(context)
    /**
     * Every config the view model asks to send, in order; staying empty means Play was refused.
     */
    private val sent = mutableListOf<LiveChessGameConfig>()

    /** The live helper as the screen sees it: its event flows, and the challenges it is asked to send. */
    private val liveHelper = object : LiveUiToLccHelper {
        override val liveEventsToUiListener: LiveEventsToUiListener = events
        override fun sendNewChallenge(config: LiveChessGameConfig) {
            sent.add(config)
        }

        // Each member from here down throws through unused(), so a test fails as soon as the
        // screen touches anything but the listener and sendNewChallenge.
        override var isLiveStarted: Boolean
            get() = unused()
            set(value) = unused()
        override val connectionState: ClientConnectionState get() = unused()
        override val clientLogMsg: String get() = unused()
        override val threadScheduler: Scheduler get() = unused()
        override val challengesFlow: StateFlow<LiveChessChallengeState> get() = unused()
        override val gameFlow: StateFlow<LiveChessGameState> get() = unused()
        override val currentGameId: Long? get() = unused()
        override fun stopLiveLogout() = unused()
        override fun scheduleLogout() = unused()
        override fun stopServiceAndLogout(resetFailureData: Boolean) = unused()
        override fun scheduleLiveLogout() = unused()
        override fun onLiveStarted(liveStopListener: LiveStopListener) = unused()
        override fun onLiveStopped() = unused()
        override fun acceptChallenge(challenge: GameSeek) = unused()
        override fun declineChallenge(challenge: GameSeek) = unused()
        override fun declineMultipleChallenges(challenges: List<GameSeek>) = unused()
        override fun cancelChallenge() = unused()
        override fun dismissOutgoingChallengeMessage() = unused()
        override fun makeMove(game: LiveGame, move: String, ply: Int) = unused()
        override fun offerDraw(game: LiveGame) = unused()
        override fun declineDraw(game: LiveGame) = unused()
        override fun resign(game: LiveGame) = unused()
        override fun exitGame(game: LiveGame) = unused()
    }

    /**
     * Returning Nothing lets this one helper satisfy every overridden type, properties and Unit
     * methods alike.
     */
    private fun unused(): Nothing = throw UnsupportedOperationException("not used by the challenge screen")

    private val viewModel = LiveChessChallengeViewModel(LiveChessChallengeReducer(appData), appData, liveHelper)

    private val alice = Friend.FriendMember(PlayerInfo("alice"))

    /**
     * Runs whatever is queued on the main looper; the tests call it after each push or dispatch
     * and before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks until the state flow yields a value and returns that one.
     */
    private fun state(): State = runBlocking { viewModel.state.first() }

    @Test
    fun `a friend picked while connected is challenged by name`() {
        events.updateConnectionStateObservable(ClientConnectionState.InitiallyConnected)
        events.mutableFriendsFlow.value = listOf(alice)
        idle()

        viewModel.dispatchEvent(Event.OnFriendClicked(alice))
        viewModel.dispatchEvent(Event.PlayClicked)
        idle()

        // The config's opponent is the picked friend's username, exactly as given to PlayerInfo.
        assertEquals(listOf("alice"), sent.map { it.opponent })
    }

    @Test
    fun `play sends nothing before the connection is up, then a kid's pick starts on anyone`() {
        events.mutableFriendsFlow.value = listOf(alice)
        idle()
        viewModel.dispatchEvent(Event.OnFriendClicked(alice))
        viewModel.dispatchEvent(Event.PlayClicked)
        idle()
        // Without a connection the state is Disconnected and PlayClicked sends nothing, even with
        // a friend picked.
        assertTrue(state() is State.Disconnected)
        assertTrue(sent.isEmpty())

        // A user with no stored type counts as a kid, who may challenge anyone: that entry comes
        // first and is picked, and the earlier pick is dropped.
        events.updateConnectionStateObservable(ClientConnectionState.InitiallyConnected)
        idle()
        // PlayClicked has to be dispatched again, because the earlier press was not kept while
        // disconnected.
        viewModel.dispatchEvent(Event.PlayClicked)
        idle()

        assertEquals(listOf(Friend.Anyone, alice), state().metadata.displayedFriends)
        // The Anyone entry sends an empty opponent name rather than alice's.
        assertEquals(listOf(""), sent.map { it.opponent })
    }

    @Test
    fun `connection failures show their error and clear the friends`() {
        events.updateConnectionStateObservable(ClientConnectionState.InitiallyConnected)
        events.mutableFriendsFlow.value = listOf(alice)
        idle()

        events.updateConnectionStateObservable(ClientConnectionState.OtherClientEntered)
        idle()
        // OtherClientEntered maps to the another-login message without an icon, and it empties the
        // displayed friends even though the friends flow still holds alice.
        val otherLogin = state() as State.Error
        assertEquals(R.string.another_login_detected, otherLogin.messageRes)
        assertFalse(otherLogin.iconVisible)
        assertTrue(otherLogin.metadata.displayedFriends.isEmpty())

        // A failed protocol version check replaces that message with the new-version one.
        events.updateConnectionStateObservable(ClientConnectionState.Failure(ConnectionFailure.PROTOCOL_VERSION_FAILED))
        idle()
        assertEquals(R.string.new_version_available, (state() as State.Error).messageRes)

        // A logout is the one generic error, the only one with its icon.
        events.updateConnectionStateObservable(ClientConnectionState.LoggedOut)
        idle()
        assertTrue((state() as State.Error).iconVisible)
    }
}
