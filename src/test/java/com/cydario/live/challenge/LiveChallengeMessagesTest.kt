/*
 * Drives the live client's channel handlers with hand-built message maps and records what the
 * registered listeners receive. One JettyCometDClient is built from the localhost server URLs but
 * never connected. Each test registers a listener for a component manager and calls a channel
 * definition's handler with the channel path, a map keyed by "tid", and the client. It then
 * compares the callbacks or challenge events in the order they arrived. Robolectric supplies the
 * Android runtime with a plain Application.
 */
package com.cydario.live.challenge

import android.app.Application
import com.cydario.live.client.LccConnectionListener
import com.cydario.live.internal.buildServerUrls
import com.cydario.live.model.ChallengeEvent.OnChallengeEvent
import com.dorvolio.live.client.cometd.ChannelDefinition
import com.dorvolio.live.client.cometd.jetty.JettyCometDClient
import com.dorvolio.live.client.competition.tournament.TournamentManager
import com.dorvolio.live.client.competition.tournament.TournamentRound
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager
import com.dorvolio.live.client.game.BughouseManager
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameListener
import com.dorvolio.live.client.user.PublicUserListListener
import com.dorvolio.live.client.user.PublicUserListManager
import com.dorvolio.live.common.ClientFeature
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Answering live challenges (job 12): the game service's challenge messages reach the challenge
 * listener that the live session registers, as the challenge events its store reduces. Nothing
 * connects; the messages are handed to the channel's handler as the client would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChallengeMessagesTest {
    /**
     * Filled in arrival order by the challenge listener below; JUnit builds a fresh instance for
     * each test, so the list starts empty every time.
     */
    private val events = mutableListOf<OnChallengeEvent>()

    /**
     * The challenge listener is registered as the ChallengeManager's component as the client is
     * built, so every test has it. The connection listener ignores every callback.
     */
    private val client = JettyCometDClient(
        buildServerUrls("localhost").joinToString(","), LccConnectionListener { }, 3000, 500
    ).apply { registerComponentManager(ChallengeManager::class.java, LccChallengeListener { events += it }) }

    /**
     * Passes the fields as the data of a message on /service/game to the game services' handler,
     * along with the client.
     */
    private fun receive(vararg fields: Pair<String, Any?>) =
        ChannelDefinition.GameServices.channelHandler.handle("/service/game", mapOf(*fields), client)

    @Test
    fun removedAndDeclinedChallengesBecomeTheirEvents() {
        // A removal without "expire" becomes OnChallengeRemoved(5).
        receive("tid" to "ChallengeRemove", "challenge" to mapOf("id" to 5L))
        // A decline carries its "by" user, bob, into OnChallengeDeclined, with a null third field.
        receive("tid" to "ChallengeDecline", "challenge" to mapOf("id" to 6L, "by" to "bob"))

        assertEquals(
            listOf(OnChallengeEvent.OnChallengeRemoved(5L), OnChallengeEvent.OnChallengeDeclined(6L, "bob", null)),
            events,
        )
    }

    @Test
    fun expiredRemovalAndUnknownMessagesDispatchNothing() {
        // With "expire" true, the removal must yield no event.
        receive("tid" to "ChallengeRemove", "challenge" to mapOf("id" to 5L, "expire" to true))
        // A tid with no handler must be dropped without throwing.
        receive("tid" to "NoSuchMessage")

        assertEquals(emptyList<OnChallengeEvent>(), events)
    }

    @Test
    fun bughousePairMessagesOnATournamentServiceReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        // hashCode (0) and equals (identity) are answered without being recorded, so only the
        // handler's callbacks reach calls. Every other method is recorded and returns null.
        client.registerComponentManager(BughouseManager::class.java, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GameListener::class.java)) { p, m, a ->
            when (m.name) { "hashCode" -> 0; "equals" -> p === a[0]; else -> { calls += m.name; null } }
        } as GameListener)
        // Both bughouse tids go through the tournament services' handler, not the game services'
        // one.
        for (tid in listOf("BughousePair", "BughousePairCancel"))
            ChannelDefinition.TournamentServices.channelHandler.handle("/service/tournament", mapOf("tid" to tid), client)

        // Each tid must reach its own callback once, in order.
        assertEquals(listOf("onBughousePair", "onBughousePairCancel"), calls)
    }

    @Test
    fun endTournamentReachesTheRoundListenersAsItsEnd() {
        val calls = mutableListOf<String>()
        // The third argument registers the round listener with ClientFeature.Tournaments.
        client.registerComponentManager(TournamentManager::class.java, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TournamentRound::class.java)) { p, m, a ->
            when (m.name) { "hashCode" -> 0; "equals" -> p === a[0]; else -> { calls += m.name; null } }
        } as TournamentRound, ClientFeature.Tournaments)
        // EndTournament for tournament 7 must reach the round listener as a single finish call.
        ChannelDefinition.TournamentServices.channelHandler.handle("/service/tournament", mapOf("tid" to "EndTournament", "tournament" to mapOf("id" to 7L)), client)

        assertEquals(listOf("finish"), calls)
        // After the end, the connection manager holds no subscription ids for the Tournaments
        // channel.
        assertEquals(emptySet<Any>(), (client.connectionManager as CometDConnectionManager).getSubscriptionIdsFor(ChannelDefinition.Tournaments))
    }

    @Test
    fun aUserLeavingAPublicUserListReachesItsListenersAsAnUpdate() {
        val calls = mutableListOf<String>()
        client.registerComponentManager(PublicUserListManager::class.java, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PublicUserListListener::class.java)) { p, m, a ->
            when (m.name) { "hashCode" -> 0; "equals" -> p === a[0]; else -> { calls += m.name; null } }
        } as PublicUserListListener)
        // UserStatus with status false for "bob" on /user/list must become one
        // onPublicUserListUpdated call.
        ChannelDefinition.Users.channelHandler.handle("/user/list", mapOf("tid" to "UserStatus", "status" to false, "uid" to "bob"), client)

        assertEquals(listOf("onPublicUserListUpdated"), calls)
    }
}
