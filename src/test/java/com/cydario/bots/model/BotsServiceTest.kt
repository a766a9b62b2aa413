/*
 * Checks that BotsService turns the rows of an in-memory Room database into the bot list it emits
 * as Loaded. The database, a coroutine scope, a proxied user profile and an API client are built
 * per test instance and passed to the service. loadedBots calls init and waits for the first
 * Loaded value. Rows are filtered by the user's UUID, and pending results are added into the
 * stats.
 */
package com.cydario.bots.model

import android.app.Application
import androidx.room.Room
import com.cydario.database.CydaRioDatabase
import com.cydario.database.bots.BotEntity
import com.cydario.database.bots.BotGamePendingResultEntity
import com.cydario.database.bots.defaultBots
import com.cydario.utils.LoadState
import com.cydario.utils.chess.GameResult
import com.cydario.utils.interfaces.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.lang.reflect.Proxy

/** Job 17 (choose a bot): the bot list that the selection screen shows comes from the Room BotDao through BotsService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BotsServiceTest {

    /**
     * Main-thread queries are allowed because the tests insert rows inside runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CydaRioDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * The scope the service launches its work in; SupervisorJob keeps one failing child from
     * cancelling the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The signed-in user as BotsService reads it: only the user UUID and the verified flag are asked for.
    private val user = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, m, _ ->
        when (m.name) {
            "getUserUuid" -> "en_US"
            "isVerified" -> false
            else -> throw UnsupportedOperationException(m.name)
        }
    } as UserProfile

    // init() reads the database only; the API is never called here.
    private val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(BotGameApi::class.java)
    /**
     * The proxy's user UUID equals the second field of the first BotEntity below, which is what
     * makes only b1 match.
     */
    private val service = BotsService(scope, user, db.botDao(), api)

    /**
     * The scope is cancelled before the database closes, so no coroutine the service launched
     * keeps using a closed database.
     */
    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    /**
     * Waits up to ten seconds for the first Loaded emission and skips any earlier loading state;
     * past that, withTimeout throws TimeoutCancellationException and the test fails.
     */
    private fun loadedBots(): List<BotItem> = runBlocking {
        service.init()
        withTimeout(10_000) { service.getBots().filterIsInstance<LoadState.Loaded<List<BotItem>>>().first().data }
    }

    @Test
    fun storedBotsReachTheListWithPendingWinsCounted() {
        runBlocking {
            db.botDao().insertBots(
                listOf(
                    BotEntity("b1", "en_US", "Qwerty", "qwerty", "robot", null, true, false, "book", "calm", 400, 2),
                    BotEntity("b2", "de_DE", "Other", "reboot", "robot", null, true, false, "book", "calm", 500, 0),
                ),
            )
            // A pending WON result for b1; the expected win count of 3 below is the stored 2 plus
            // this one.
            db.botDao().insertPendingResult(
                BotGamePendingResultEntity(0, "b1", "en_US", "tcn", "fen", 1, false, GameResult.WON.code),
            )
        }

        val bots = loadedBots()

        // b2 carries a different locale field than the user UUID, so it is left out.
        assertEquals(listOf("b1"), bots.map { it.id })
        assertEquals(3, bots[0].stats?.win)
        assertEquals(400, bots[0].ceeParameters.elo)
    }

    @Test
    fun emptyDatabaseFallsBackToTheDefaultBots() {
        // With no rows stored, the list is the default bots in their own order, compared by id.
        assertEquals(defaultBots().map { it.botId }, loadedBots().map { it.id })
    }
}
