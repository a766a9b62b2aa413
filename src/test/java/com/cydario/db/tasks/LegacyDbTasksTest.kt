/*
 * Drives the legacy save and load tasks against the app's content provider, using a Callback that
 * records what each task reports. Each task is started with executeTask and its background work is
 * awaited with get. The main looper is then idled so that anything posted back to it runs before
 * the assertions. The tests cover tactics stored per user, daily games saved, updated, removed
 * when missing from the list, and sorted, a distinct query on the user column, the error code for
 * an empty result, and cancellation without a context.
 */
package com.cydario.db.tasks

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.os.Looper
import androidx.fragment.app.Fragment
import com.cydario.backend.entity.api.TacticProblemItem
import com.cydario.backend.entity.api.daily.DailyCurrentGameData
import com.cydario.backend.interfaces.TaskUpdateInterface
import com.cydario.backend.tasks.AbstractUpdateTask
import com.cydario.db.DbDataManager
import com.cydario.db.DbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The legacy SQLite tasks run through the manifest's DbDataProvider, as the old fragments start them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyDbTasksTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val resolver = context.contentResolver

    /**
     * Keeps only what updateData and the integer errorHandle deliver. getMeContext returns the
     * given context, and passing null makes the save task cancel, as the last test shows.
     */
    private class Callback<T>(private val ctx: Context?) : TaskUpdateInterface<T> {
        var data: T? = null
        var error: Int? = null
        override fun errorHandle(message: String?) {}
        override fun errorHandle(taskResult: Int?) { error = taskResult }
        override fun showProgress(processing: Boolean) {}
        override fun updateData(item: T) { data = item }
        override fun updateListData(itemList: List<T>?) {}
        override fun getMeContext(): Context? = ctx
        override fun getClassType(): Class<T>? = null
        override fun useList() = false
        override fun isUsedForFragment() = false
        override fun getStartedFragment(): Fragment? = null
    }

    /**
     * get waits for the task's background work; idling the main looper afterwards runs anything
     * the task posted there, which is where the callback fields are expected to be set.
     */
    private fun <T> run(task: AbstractUpdateTask<T, *>) {
        task.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The test below saves game 2 with playAs 1 and reads "ann" back as its white_username, so the
     * saved row takes the user's name for that side instead of "w2".
     */
    private fun game(id: Long, playAs: Int, myTurn: Boolean, timeLeft: Long) = DailyCurrentGameData().apply {
        gameId = id; iPlayAs = playAs; isMyTurn = myTurn; timeRemaining = timeLeft
        whiteUsername = "w$id"; blackUsername = "b$id"
    }

    @Test
    fun tacticsBatchIsSavedAndLoadedForTheTrainer() {
        val problem = TacticProblemItem.Data().apply {
            id = 7; setFen("8/8/8/8/8/8/8/K6k w - - 0 1"); setMoveList("1. Kb2"); rating = 1200; setIsUserMoveFirst(true)
        }
        // Nothing is stored for ann before the save, so a later successful load shows the task
        // wrote the row.
        assertFalse(DbDataManager.hasTacticTrainerProblem(resolver, "ann"))
        run(SaveTacticsBatchTask(Callback(context), listOf(problem), resolver, "ann").executeTask())

        // loadTacticTrainer returns null for a user with no rows, hence the !! here and the null
        // check for bob below.
        val loaded = DbDataManager.loadTacticTrainer(context, "ann")!!.tacticsProblem
        assertEquals(7L, loaded.id)
        assertEquals("1. Kb2", loaded.cleanMoveString)
        assertTrue(loaded.isUserMoveFirst)
        // Rows are kept per user.
        assertNull(DbDataManager.loadTacticTrainer(context, "bob"))
    }

    @Test
    fun currentGamesAreSavedSortedAndSynced() {
        // Game 2 is the only game where it is the user's turn, and the sorted query puts it first.
        val first = listOf(game(1, 2, false, 50), game(2, 1, true, 90), game(3, 1, false, 10))
        run(SaveDailyCurrentGamesListTask(Callback(context), first, resolver, "ann", "pic").executeTask())
        // Saving the same game again updates its row instead of adding one.
        run(SaveDailyCurrentGamesListTask(Callback(context), listOf(game(2, 1, true, 80), game(3, 1, false, 10)),
            resolver, "ann", "pic").executeTask())

        val loaded = Callback<Cursor>(context)
        run(LoadDataFromDbTask(loaded, DbHelper.currentGamesByUserSorted("ann"), resolver).executeTask())
        val cursor = loaded.data!!
        // Game 1 is gone from the server's list, so the sync removed it; the user's turn comes first.
        assertEquals(2, cursor.count)
        assertEquals(2L, DbDataManager.getLong(cursor, "id"))
        // 80 rather than 90, because the second save updated game 2's existing row.
        assertEquals(80L, DbDataManager.getLong(cursor, "time_remaining"))
        assertEquals("ann", DbDataManager.getString(cursor, "white_username"))
        cursor.close()

        // A distinct query with no limit set: the user's two games give one row, another user's game none.
        run(SaveDailyCurrentGamesListTask(Callback(context), listOf(game(4, 1, true, 5)), resolver, "bob", "pic").executeTask())
        val users = Callback<Cursor>(context)
        // projection, having and isDistinct are set on the query object DbHelper returns, before
        // the load task reads them.
        run(LoadDataFromDbTask(users, DbHelper.currentGamesByUser("ann").apply {
            projection = arrayOf("user"); having = "DAILY_CURRENT_GAMES"; isDistinct = true }, resolver).executeTask())
        assertEquals(1, users.data!!.count)
    }

    @Test
    fun emptyResultAndMissingContextAreReported() {
        val empty = Callback<Cursor>(context)
        // An unknown user's finished-game query returns no rows, and the load task reports this
        // through errorHandle with code 1 instead of calling updateData.
        run(LoadDataFromDbTask(empty, DbHelper.recentFinishedGames("nobody"), resolver).executeTask())
        assertEquals(1, empty.error)

        // Without a context the save is cancelled and nothing is written.
        val noContext = Callback<DailyCurrentGameData>(null)
        val task = SaveDailyCurrentGamesListTask(noContext, listOf(game(5, 1, true, 5)), resolver, "cat", "pic")
        // This task is not passed to run, because it is expected to end cancelled; idling the
        // looper alone drains whatever it posted.
        task.executeTask()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(task.isCancelled)
        assertFalse(DbDataManager.hasDailyGames(resolver, "cat"))
    }
}
