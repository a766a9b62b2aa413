package app.di

import android.app.Application
import api.avatar.GetUserAvatarByUsernameRequest
import com.cydario.StubServerRule
import com.cydario.api.model.PlayerColor
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.api.v1.SlowChessApi
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The app's own clients, as AppComponent builds them for the production environment, reach the stand-in
 * server through the JVM settings alone (stubs/server/hosts, the trust store): a REST sign-in that checks
 * the password and loads the user, and a Twirp call answered from its request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun appClientsReachTheStandInServer() = runBlocking {
        val builder = AppComponentBuilder()
        builder.setApplicationModule(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val component = builder.build() as AppComponent

        component.createAuthRepository().signIn("ben_rook", "castle-long-4")
        val storage = component.staticsProvider.get()
        assertEquals("ben_rook", storage.username)

        val avatar = component.avatarRpcServiceProvider.get()
            .getUserAvatarByUsername(GetUserAvatarByUsernameRequest(username = "ada_knight")).avatar!!
        assertEquals("hair_short_brown", avatar.hair!!.code)
    }

    /**
     * A slow game between two accounts through the app's SlowChessApi client, signed with each one's login
     * token in turn: ada challenges ben, ben accepts, a move each (TCN), turns alternate, a move out of turn is
     * refused.
     */
    @Test
    fun slowGameAlternatesTurnsBetweenTwoAccounts() = runBlocking {
        val builder = AppComponentBuilder()
        builder.setApplicationModule(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val component = builder.build() as AppComponent
        val api = component.signedWithLoginTokenRetrofitProvider.get().create(SlowChessApi::class.java)
        suspend fun signIn(username: String, password: String) = component.createAuthRepository().signIn(username, password)

        signIn("ada_knight", "queen-side-9")
        api.createChallenge(SlowChessChallengeRequestItem(opponent = "ben_rook"))
        signIn("ben_rook", "castle-long-4")
        val challenge = api.getAllGames(5, 10, 1).challenges.single { it.challenger.username == "ada_knight" }
        val gameId = api.acceptChallenge(SlowChessGameIdRequestItem(challenge.id)).gameId

        signIn("ada_knight", "queen-side-9")
        var game = api.getGame(gameId)
        assertEquals(PlayerColor.WHITE, game.playerData.usersColor)
        assertTrue(game.playerData.isUsersTurn)
        // e2-e4 and e7-e5 in TCN
        api.makeMove(gameId, SlowChessRecordMoveRequestItem("mC", 0, game.lastDateTimestampS!!))

        signIn("ben_rook", "castle-long-4")
        game = api.getGame(gameId)
        assertTrue(game.playerData.isUsersTurn)
        api.makeMove(gameId, SlowChessRecordMoveRequestItem("0K", 1, game.lastDateTimestampS!!))
        game = api.getGame(gameId)
        assertFalse(game.playerData.isUsersTurn)
        assertEquals("mC0K", game.moveListTCN)
        val refused = runCatching { api.makeMove(gameId, SlowChessRecordMoveRequestItem("gv", 2, game.lastDateTimestampS!!)) }
        assertEquals(400, (refused.exceptionOrNull() as HttpException).code())
        assertEquals("mC0K", api.getGame(gameId).moveListTCN)
    }
}
