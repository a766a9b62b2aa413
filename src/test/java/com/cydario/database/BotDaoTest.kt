/*
 * Runs the bot DAO against an in-memory Room database. JUnit builds a new instance for every test,
 * so each test gets its own empty database, and tearDown closes it. One test shows that bots are
 * keyed by bot id together with user, and that inserting an existing pair replaces the row. The
 * other shows that pending results get ascending generated ids and that a delete removes only the
 * row with the given id.
 */
package com.cydario.database

import android.app.Application
import androidx.room.Room
import com.cydario.database.bots.BotEntity
import com.cydario.database.bots.BotGamePendingResultEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bots database as Room opens it from the generated CydaRioDatabase_Impl, on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BotDaoTest {

    /**
     * allowMainThreadQueries stops Room from rejecting queries issued from the test thread, which
     * Robolectric treats as the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CydaRioDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.botDao()

    @After
    fun tearDown() = db.close()

    /**
     * The sixth argument is the nullable category that the first test reads back, and the last is
     * the win count; besides id and user, the tests vary only the wins.
     */
    private fun bot(id: String, user: String, wins: Int = 0) =
        BotEntity(id, user, "Bot $id", "code-$id", "personality", null, true, false, "book", "calm", 800, wins)

    @Test
    fun botsAreStoredPerUserAndReplacedOnInsert() = runBlocking {
        dao.insertBots(listOf(bot("a", "en_US"), bot("b", "en_US"), bot("a", "de_DE")))
        // This bot has the same id and user as the first one but 3 wins, so the row is replaced:
        // en_US still has two bots, and "a" now has 3 wins.
        dao.insertBots(listOf(bot("a", "en_US", wins = 3)))

        val bots = dao.getBotsForUser("en_US").sortedBy { it.botId }
        assertEquals(listOf("a", "b"), bots.map { it.botId })
        assertEquals(3, bots[0].wins)
        assertEquals(null, bots[0].category)
        // The de_DE copy of "a" survived the en_US replace, so the user is part of the key; an
        // unknown user gives an empty list.
        assertEquals(1, dao.getBotsForUser("de_DE").size)
        assertEquals(emptyList<BotEntity>(), dao.getBotsForUser("fr_FR"))
    }

    @Test
    fun pendingResultsGetIdsAndAreDeletedById() = runBlocking {
        // Id 0 leaves the key to Room, so inserting the same entity twice adds two rows.
        val result = BotGamePendingResultEntity(0, "a", "en_US", "tcn", "fen", 1, true, "won")
        val first = dao.insertPendingResult(result)
        val second = dao.insertPendingResult(result)
        assertEquals(first + 1, second)

        // Copying with first's id deletes only that row; the second row, the same apart from its
        // id, stays.
        dao.deletePendingResult(result.copy(id = first))
        val left = dao.getPendingResultsForUser("en_US")
        assertEquals(listOf(second), left.map { it.id })
        assertEquals(true, left[0].hadHelp)
    }
}
