/*
 * Tells Room how to build and check the two-table bot schema. createAllTables runs the CREATE
 * statements and stores the identity hash. onOpen hands the connection back to
 * CydaRioDatabase_Impl so its invalidation tracker starts. onValidateSchema rebuilds the expected
 * shape of each table and compares it with what SQLite reports. The column lists in
 * createAllTables, onValidateSchema and the row-reading query classes describe the same tables, so
 * a column change must be made in all of them.
 */
package com.cydario.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Keeps the concrete database so onOpen can reach its internal initInvalidationTracker; the schema
 * version handed to Room is 2.
 */
internal class CydaRioOpenDelegate(
  private val database: CydaRioDatabase_Impl
) : RoomOpenDelegate(2, "1d7bd525f4e5da5e550284985d03d5bf", "cc6173b680bee194ca8b49098e2b20a6") {
  override fun createAllTables(connection: SQLiteConnection) {
    // The composite primary key (bot_id, user_id) lets the same bot id appear once per user.
    // category is the only column allowed to be NULL, matching the nullable field in BotEntity.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `bots` (`bot_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT, `isAvailable` INTEGER NOT NULL, `isDefeated` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `personality` TEXT NOT NULL, `elo` INTEGER NOT NULL, `wins` INTEGER NOT NULL, PRIMARY KEY(`bot_id`, `user_id`))")
    // AUTOINCREMENT makes SQLite assign id on insert and never reuse the id of a deleted row.
    // bot_id and user_id are plain columns with no foreign key to bots, so a pending result does
    // not depend on a matching bot row.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `bot_pending_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bot_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `tcn` TEXT NOT NULL, `fen` TEXT NOT NULL, `playsAs` INTEGER NOT NULL, `hadHelp` INTEGER NOT NULL, `result` TEXT NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE keeps a single row with id 42 holding the same hash as the first
    // constructor argument, which Room reads on later opens to detect a schema that does not match
    // this code.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d7bd525f4e5da5e550284985d03d5bf')")
  }

  /**
   * Only the two entity tables are dropped; room_master_table stays, and createAllTables rewrites
   * its row when the tables are built again.
   */
  override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `bots`")
    connection.execSQL("DROP TABLE IF EXISTS `bot_pending_results`")
  }

  override fun onCreate(connection: SQLiteConnection) {
    // Do nothing
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Runs on every open, so Room's InvalidationTracker is set up on the live connection for bots
    // and bot_pending_results.
    database.initInvalidationTracker(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
    // Do nothing
  }

  override fun onPreMigrate(connection: SQLiteConnection) {
    // Runs before any migration step and removes the sync triggers Room keeps for FTS tables.
    dropFtsSyncTriggers(connection)
  }

  /**
   * Returns on the first mismatch, so when both tables differ only the bots problem is reported;
   * the message shows the expected and found TableInfo side by side.
   */
  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsBots: MutableMap<String, TableInfo.Column> = LinkedHashMap()
    // The fourth argument is the column's position in the primary key: bot_id is 1 and user_id is
    // 2, matching PRIMARY KEY(`bot_id`, `user_id`), and 0 marks a column outside the key.
    _columnsBots.put("bot_id", TableInfo.Column("bot_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("user_id", TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // false is the notNull flag and appears only here in this table, matching the nullable
    // category column; adding NOT NULL in createAllTables without changing this would fail
    // validation.
    _columnsBots.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("isDefeated", TableInfo.Column("isDefeated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("bookName", TableInfo.Column("bookName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("personality", TableInfo.Column("personality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("elo", TableInfo.Column("elo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBots.put("wins", TableInfo.Column("wins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // With empty sets, the live table must have no foreign keys or indices, so adding either in
    // SQL alone also causes a mismatch.
    val _foreignKeysBots: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesBots: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoBots: TableInfo = TableInfo("bots", _columnsBots, _foreignKeysBots, _indicesBots)
    // TableInfo.read asks SQLite for the table as it actually exists, and the comparison below is
    // made against that.
    val _existingBots: TableInfo = TableInfo.read(connection, "bots")
    if (!_infoBots.equals(_existingBots)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |bots(com.cydario.database.bots.BotEntity).
          | Expected:
          |$_infoBots
          | Found:
          |$_existingBots
          """.trimMargin())
    }
    val _columnsBotPendingResults: MutableMap<String, TableInfo.Column> = LinkedHashMap()
    // Only id forms the key here, so it has position 1 and every other column has 0.
    _columnsBotPendingResults.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("bot_id", TableInfo.Column("bot_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("tcn", TableInfo.Column("tcn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("fen", TableInfo.Column("fen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("playsAs", TableInfo.Column("playsAs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("hadHelp", TableInfo.Column("hadHelp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBotPendingResults.put("result", TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysBotPendingResults: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesBotPendingResults: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoBotPendingResults: TableInfo = TableInfo("bot_pending_results", _columnsBotPendingResults,
        _foreignKeysBotPendingResults, _indicesBotPendingResults)
    val _existingBotPendingResults: TableInfo = TableInfo.read(connection, "bot_pending_results")
    if (!_infoBotPendingResults.equals(_existingBotPendingResults)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |bot_pending_results(com.cydario.database.bots.BotGamePendingResultEntity).
          | Expected:
          |$_infoBotPendingResults
          | Found:
          |$_existingBotPendingResults
          """.trimMargin())
    }
    // Reached only when both tables match; a true result lets Room finish opening the database.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
