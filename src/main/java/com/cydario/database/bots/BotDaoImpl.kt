/*
 * Stores and reads bot rows and pending bot-game results in a Room database. Each write adapter is
 * built once in the constructor, with its SQL and a bind step that maps entity fields to numbered
 * parameters in column order. Every method runs its work on a connection from __db. Writes are not
 * read-only and run in a transaction, while reads are read-only and run without one. The query
 * methods prepare a statement, bind the user id, step through the rows and close the statement in
 * a finally block.
 */
package com.cydario.database.bots

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Implements BotDao against the RoomDatabase passed in; the three adapter fields are assigned in
 * init and reused by every call.
 */
@Suppress("UNCHECKED_CAST")
public class BotDaoImpl(
  __db: RoomDatabase,
) : BotDao {
  private val __db: RoomDatabase

  /**
   * OR REPLACE means an incoming bot that clashes with an existing row on a primary or unique key
   * replaces that row instead of failing.
   */
  private val __insertAdapterOfBotEntity: EntityInsertAdapter<BotEntity>

  /**
   * The id is bound through nullif(?, 0), so an id of 0 is stored as NULL and the database assigns
   * one, while a nonzero id is kept; OR ABORT makes a conflicting insert fail.
   */
  private val __insertAdapterOfBotGamePendingResultEntity: EntityInsertAdapter<BotGamePendingResultEntity>

  private val __deleteAdapterOfBotGamePendingResultEntity: EntityDeleteOrUpdateAdapter<BotGamePendingResultEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfBotEntity = object : EntityInsertAdapter<BotEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `bots` (`bot_id`,`user_id`,`name`,`code`,`type`,`category`,`isAvailable`,`isDefeated`,`bookName`,`personality`,`elo`,`wins`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BotEntity) {
        statement.bindText(1, entity.botId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.code)
        statement.bindText(5, entity.type)
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          // category is the only nullable text column written here, so a null binds SQL NULL
          // rather than text.
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCategory)
        }
        // Booleans are stored as integers, true as 1 and false as 0; getBotsForUser turns any
        // nonzero value back into true.
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDefeated) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindText(9, entity.bookName)
        statement.bindText(10, entity.personality)
        // Int counts widen to Long for bindLong; getBotsForUser narrows them back with toInt.
        statement.bindLong(11, entity.elo.toLong())
        statement.bindLong(12, entity.wins.toLong())
      }
    }
    this.__insertAdapterOfBotGamePendingResultEntity = object :
        EntityInsertAdapter<BotGamePendingResultEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `bot_pending_results` (`id`,`bot_id`,`user_id`,`tcn`,`fen`,`playsAs`,`hadHelp`,`result`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BotGamePendingResultEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.botId)
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.tcn)
        statement.bindText(5, entity.fen)
        statement.bindLong(6, entity.playsAs.toLong())
        val _tmp: Int = if (entity.hadHelp) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.result)
      }
    }
    this.__deleteAdapterOfBotGamePendingResultEntity = object :
        EntityDeleteOrUpdateAdapter<BotGamePendingResultEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `bot_pending_results` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BotGamePendingResultEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * The whole list is inserted inside one transaction, so a failure partway rolls back every row
   * of the call; an empty list writes nothing.
   */
  public override suspend fun insertBots(bots: List<BotEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBotEntity.insert(_connection, bots)
  }

  public override suspend fun getBotsForUser(userId: String): List<BotEntity> {
    // Returns every bot whose user_id matches, in whatever order the database yields them, or an
    // empty list when none match.
    val _sql: String = "SELECT * FROM bots WHERE user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name once before stepping, so SELECT * works whatever
        // the table's column order; a missing column throws here.
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "bot_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfIsDefeated: Int = getColumnIndexOrThrow(_stmt, "isDefeated")
        val _columnIndexOfBookName: Int = getColumnIndexOrThrow(_stmt, "bookName")
        val _columnIndexOfPersonality: Int = getColumnIndexOrThrow(_stmt, "personality")
        val _columnIndexOfElo: Int = getColumnIndexOrThrow(_stmt, "elo")
        val _columnIndexOfWins: Int = getColumnIndexOrThrow(_stmt, "wins")
        val _result: MutableList<BotEntity> = mutableListOf()
        // step() advances one row per pass and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: BotEntity
          val _tmpBotId: String
          _tmpBotId = _stmt.getText(_columnIndexOfBotId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          // category is checked with isNull first, so a NULL column becomes a Kotlin null instead
          // of being read as text.
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpIsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
          _tmpIsAvailable = _tmp != 0
          val _tmpIsDefeated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefeated).toInt()
          _tmpIsDefeated = _tmp_1 != 0
          val _tmpBookName: String
          _tmpBookName = _stmt.getText(_columnIndexOfBookName)
          val _tmpPersonality: String
          _tmpPersonality = _stmt.getText(_columnIndexOfPersonality)
          val _tmpElo: Int
          // Elo and wins were written from Int values, so toInt gives back the stored number.
          _tmpElo = _stmt.getLong(_columnIndexOfElo).toInt()
          val _tmpWins: Int
          _tmpWins = _stmt.getLong(_columnIndexOfWins).toInt()
          _item = BotEntity(_tmpBotId,_tmpUserId,_tmpName,_tmpCode,_tmpType,_tmpCategory,_tmpIsAvailable,_tmpIsDefeated,_tmpBookName,_tmpPersonality,_tmpElo,_tmpWins,)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rowid SQLite assigned, which is the generated id when result.id is 0.
   */
  public override suspend fun insertPendingResult(result: BotGamePendingResultEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBotGamePendingResultEntity.insertAndReturnId(_connection, result)
  }

  /**
   * Runs on a read-only connection without a transaction; binding and row mapping happen in the
   * block that BotDaoImpl__preparePopulateGetPendingResultsQuery returns for this userId.
   */
  public override suspend fun getPendingResultsForUser(userId: String): List<BotGamePendingResultEntity> =
      performSuspending(__db, true, false, BotDaoImpl__preparePopulateGetPendingResultsQuery(userId))

  /**
   * Removes all pending results of one user in a single write transaction; a user with no rows
   * leaves the table unchanged.
   */
  public suspend fun deletePendingResultsForUser(userId: String) {
    val _sql: String = "DELETE FROM bot_pending_results WHERE user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // A single step() runs the DELETE; it yields no rows, so its return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread. The row is matched only by result.id, and its other fields
   * are ignored.
   */
  public override fun deletePendingResult(result: BotGamePendingResultEntity) {
    // The delete runs in a write transaction on the calling thread.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfBotGamePendingResultEntity.handle(_connection, result)
    }
  }
}
