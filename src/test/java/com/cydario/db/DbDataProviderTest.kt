/*
 * Creates the legacy database file directly at version 12, with an old FRIENDS schema and one row.
 * It then queries it through DbDataManager, so the content provider opens the file and upgrades
 * it. The assertions show that the upgrade drops the old data and rebuilds FRIENDS with the
 * current columns, including the photo URL column.
 */
package com.cydario.db

import android.app.Application
import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The provider opens an older legacy database through DbScheme's upgrade rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbDataProviderTest {

    @Test
    fun databaseBelowVersion13IsRebuiltEmpty() {
        val app = RuntimeEnvironment.getApplication()
        // use closes the handle, so the provider opens the file itself and runs its upgrade on
        // open.
        app.openOrCreateDatabase("CydaRio DB", 0, null).use { old ->
            old.execSQL("create table FRIENDS (_id integer primary key autoincrement, user TEXT, username TEXT)")
            old.insert("FRIENDS", null, ContentValues().apply { put("user", "ann"); put("username", "bob") })
            old.version = 12
        }
        // The query filters FRIENDS by user "ann", the user of the row written before the upgrade.
        val friends = DbDataManager.queryWithParams(app.contentResolver, DbHelper.userQueryForTable("ann", DbScheme.Tables.FRIENDS))
        // The old rows are dropped and the table now has the current columns.
        assertEquals(0, friends.count)
        assertEquals(DbScheme.PHOTO_URL, friends.getColumnName(friends.getColumnIndexOrThrow(DbScheme.PHOTO_URL)))
        friends.close()
    }
}
