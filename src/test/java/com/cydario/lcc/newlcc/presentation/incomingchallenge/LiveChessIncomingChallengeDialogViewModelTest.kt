/*
 * Checks what LiveChessIncomingChallengeDialogViewModel shows for an incoming live challenge and
 * what it does on accept. A real LiveEventsToUiListenerImpl supplies the friends list, a
 * MutableStateFlow plays the helper's challenges flow, and every other helper call goes to a proxy
 * that throws. The reducer turns the incoming seek into a Loaded state with a title, the sender's
 * player info (from the friends list when the sender is a friend) and a formatted time control.
 * Accepting hands that same GameSeek back to acceptChallenge. The seek built here uses 3000 and 30
 * tenths, which is 300 s (5 min) and 3 s.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import android.app.Application
import android.os.Looper
import com.cydario.R
import com.cydario.api.ApiKey
import com.cydario.api.CydaRioApiConfig
import com.cydario.api.ServerEnvironment
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.chess.PlayerInfoMapper
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveEventsToUiListener
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel.Event
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel.State
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.slowchess.Friend
import com.cydario.utilities.AndroidStringResolver
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.PlayerInfo
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.game.PlayerColor
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.game.GameTimeConfig
import com.dorvolio.rules.Variant
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An incoming live challenge: its dialog's view model on the live helper's flows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChessIncomingChallengeDialogViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = LiveEventsToUiListenerImpl(context)
    /**
     * Starts Idle, so the dialog has nothing to show until a test publishes IncomingChallenges.
     */
    private val challenges = MutableStateFlow<LiveChessChallengeState>(LiveChessChallengeState.Idle)
    /**
     * Seeks passed to acceptChallenge, compared by equality with the one published.
     */
    private val accepted = mutableListOf<GameSeek>()

    /** Any call the dialog does not make fails the test. */
    private val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LiveUiToLccHelper::class.java)) { _, method, _ ->
        throw UnsupportedOperationException("not used by the dialog: ${method.name}")
    } as LiveUiToLccHelper

    /** The live helper as the dialog sees it: its flows, and the challenges it is asked to accept. */
    private val liveHelper = object : LiveUiToLccHelper by unused {
        override val liveEventsToUiListener: LiveEventsToUiListener = events
        override val challengesFlow: StateFlow<LiveChessChallengeState> = challenges
        override fun acceptChallenge(challenge: GameSeek) {
            accepted.add(challenge)
        }
    }

    /**
     * Builds player info for the loaded state; its image URL resolver needs a server environment
     * and an API key to construct.
     */
    private val mapper = PlayerInfoMapper(
        AvatarSourceFactory(ImageUrlResolver(CydaRioApiConfig(ServerEnvironment.PRODUCTION, ApiKey("3.4.0", "")))),
    )

    private val viewModel = LiveChessIncomingChallengeDialogViewModel(
        LiveChessIncomingChallengeDialogReducer(AndroidStringResolver(context), mapper),
        liveHelper,
    )

    /** A 5 min | 3 s challenge; the live server counts time in tenths of a second. */
    private fun challengeFrom(username: String) =
        GameSeek(1L, UUID.randomUUID(), User(username), "me", Variant.Chess, PlayerColor.UNDEFINED, true, GameTimeConfig(3000, 30), null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `a friend's challenge shows the friend and the time control, and accepting sends it back`() {
        // The friend list holds bob with a rating, and the loaded player info takes that rating
        // from here.
        events.mutableFriendsFlow.value = listOf(Friend.FriendMember(PlayerInfo("bob", rating = 1500)))
        idle()
        val challenge = challengeFrom("bob")
        challenges.value = LiveChessChallengeState.IncomingChallenges(listOf(challenge))
        idle()

        // After idling, the state is read straight from the store's current value, without
        // collecting.
        val loaded = viewModel.stateStore.state.value as State.Loaded
        assertEquals(context.getString(R.string.challenge), loaded.title)
        // The player info equals the friend's PlayerInfo, rating included.
        assertEquals(PlayerInfo("bob", rating = 1500), loaded.playerInfo)
        assertEquals("5 min | 3 s", loaded.timeControls)

        // Accept goes through the store's dispatch, and idle lets the resulting call reach
        // acceptChallenge.
        viewModel.stateStore.dispatch(Event.OnChallengeAccepted)
        idle()
        assertEquals(listOf(challenge), accepted)
    }

    @Test
    fun `a stranger's challenge is shown by name alone`() {
        // No friends were published, so carol has no friend entry to take a rating from.
        challenges.value = LiveChessChallengeState.IncomingChallenges(listOf(challengeFrom("carol")))
        idle()

        val player = (viewModel.stateStore.state.value as State.Loaded).playerInfo
        assertEquals("carol", player.username)
        // Only the username is known, so the rating is hidden.
        assertFalse(player.ratingVisible)
    }
}
