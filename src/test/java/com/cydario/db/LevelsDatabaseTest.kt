package com.cydario.db

import android.app.Application
import androidx.room.EmptyResultSetException
import com.cydario.db.model.LevelDbModel
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lesson-levels database as DatabaseModule provides it: levels replaced in one go and looked up by id and order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LevelsDatabaseTest {

    @Test
    fun levelsAreReplacedAndFound() {
        Executors.newSingleThreadExecutor().submit {
            // Room refuses the main thread; the app syncs levels from a background service.
            val dao = DatabaseModule.provideLevelsDao(DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication()))
            dao.replaceAll(listOf(LevelDbModel(1, "pawn", 1, 0, 1), LevelDbModel(2, "knight", 2, 3, 2)))
            dao.replaceAll(listOf(LevelDbModel(2, "knight", 2, 3, 2), LevelDbModel(3, "bishop", 3, 0, 3)))

            assertEquals("knight", dao.findById(2).blockingGet().piece)
            assertEquals(3L, dao.findBySortOrder(3).blockingGet().id)
            // The first call's level 1 went with the replace, so looking it up fails.
            dao.findById(1).test().assertError(EmptyResultSetException::class.java)
        }.get()
    }
}
