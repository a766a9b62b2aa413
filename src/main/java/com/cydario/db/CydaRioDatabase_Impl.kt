/*
 * Implements the Room database for a single levels table. The open delegate creates the table, its
 * unique id index and Room's master table, and checks the live levels table against the expected
 * columns and index. Invalidation tracking starts when a connection opens. levelsDao returns one
 * lazily built LevelsDao_Impl per database instance, and clearAllTables empties levels.
 */
package com.cydario.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room's implementation of the lesson-levels database: the `levels` table that LevelsDao_Impl reads and
 * writes. Room.databaseBuilder finds it by name.
 */
public class CydaRioDatabase_Impl : CydaRioDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls to levelsDao still share
   * one LevelsDao_Impl.
   */
  private val levelsDao: Lazy<LevelsDao> = lazy { LevelsDao_Impl(this) }

  /**
   * Schema version 1. The same hash string is passed as both identity and legacy hash and is
   * written into room_master_table, where Room compares it on later opens to detect a schema
   * change.
   */
  override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(1,
      "8c92b21eb556bba7729bbea955fb7b2f", "8c92b21eb556bba7729bbea955fb7b2f") {
    override fun createAllTables(connection: SQLiteConnection) {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `levels` (`id` INTEGER NOT NULL, `piece` TEXT, `number` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
      connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_levels_id` ON `levels` (`id`)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c92b21eb556bba7729bbea955fb7b2f')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `levels`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
      internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
      dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
      val columns = LinkedHashMap<String, TableInfo.Column>()
      // Column arguments are name, type, not-null, primary-key position and default; id is the
      // only primary-key column (position 1) and piece the only nullable one, matching the CREATE
      // TABLE above.
      columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
      columns["piece"] = TableInfo.Column("piece", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      columns["number"] = TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      columns["stars"] = TableInfo.Column("stars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      columns["sort_order"] = TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      val indices = mutableSetOf(TableInfo.Index("index_levels_id", true, listOf("id"), listOf("ASC")))
      val expected = TableInfo("levels", columns, mutableSetOf(), indices)
      val existing = TableInfo.read(connection, "levels")
      // TableInfo equality compares columns, foreign keys and indices; a mismatch returns false
      // with both descriptions in the message instead of throwing here.
      if (expected != existing) {
        return RoomOpenDelegate.ValidationResult(false,
            "levels(com.cydario.db.model.LevelDbModel).\n Expected:\n$expected\n Found:\n$existing")
      }
      return RoomOpenDelegate.ValidationResult(true, null)
    }
  }

  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "levels")

  override fun clearAllTables() {
    // false tells performClear there are no foreign keys to handle, which matches the empty
    // foreign-key set in the validation above.
    super.performClear(false, "levels")
  }

  override fun levelsDao(): LevelsDao = levelsDao.value
}
