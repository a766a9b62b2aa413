/*
 * Checks that the challenge reducer never offers the signed-in user's own challenges. It checks
 * both ways challenges arrive: one event at a time, and as a whole list. Every interface the
 * reducer touches is a proxy that answers only the method names it is given. Each check starts
 * from a connected state with no challenges.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeConnectionState
import com.cydario.live.model.ChallengeEvent.OnChallengeEvent
import com.cydario.live.model.ChallengeState
import com.cydario.utils.interfaces.UserProfile
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.user.User
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test

/** The challenge store's rules (jobs 11 and 12): a challenge of the user's own is never offered to the user. */
class ChallengeReducerTest {
    /**
     * Builds a JDK dynamic proxy of interface T. A call is answered by looking up its method name
     * (arguments are ignored) in answers. Any other method, including toString or hashCode, throws
     * UnsupportedOperationException, so a reducer that uses more than the test supplies fails at
     * once.
     */
    private inline fun <reified T> only(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
        } as T

    /**
     * The profile answers only getUsername, and the reducer compares each seek's user against
     * "eli_tower".
     */
    private val reducer = ChallengeReducer(only<UserProfile>("getUsername" to "eli_tower"))
    /**
     * The ChallengeManager proxy answers nothing, so any call reduce makes into it throws.
     */
    private val connected = ChallengeConnectionState.Connected(only<ChallengeManager>(), ChallengeState.Absent, false)

    /**
     * Only the id and the seeker's name vary. Each seek gets a fresh random UUID, so two seeks
     * never share one.
     */
    private fun seek(id: Long, from: String) = GameSeek(id, UUID.randomUUID(), User(from), null, GameSeek.DEFAULT_GAME_TYPE,
        GameSeek.DEFAULT_COLOR, true, GameSeek.DEFAULT_TIME_CONFIG, null)

    /** eli's own challenge (sent from another of eli's live clients) and dan's reach eli's session: only dan's is offered. */
    @Test
    fun theUsersOwnChallengesAreNotOfferedBack() {
        val own = seek(1, "eli_tower")
        val dans = seek(2, "dan_bishop")
        // fold hands each event to reduce along with the state returned for the previous event,
        // keeping only the first element of the pair reduce returns.
        val received = listOf(OnChallengeEvent.OnChallengeReceived(own), OnChallengeEvent.OnChallengeReceived(dans))
            .fold<OnChallengeEvent, ChallengeConnectionState>(connected) { state, event -> reducer.reduce(state, event).first }
        // The list event is reduced from the initial connected state, not from received, so each
        // path is checked on its own.
        val listed = reducer.reduce(connected, OnChallengeEvent.OnChallengeListReceived(listOf(own, dans))).first
        assertEquals(ChallengeState.IncomingChallenges(listOf(dans)), (received as ChallengeConnectionState.Connected).challengeState)
        assertEquals(ChallengeState.IncomingChallenges(listOf(dans)), (listed as ChallengeConnectionState.Connected).challengeState)
    }
}
