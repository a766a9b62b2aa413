/*
 * Loads all bots saved for one user id. The instance holds that id in value. invoke prepares a
 * SELECT on bots, binds the id to the single placeholder and finds every column position by name.
 * It then turns each row into a BotEntity and collects them in the order SQLite returns them. The
 * statement is closed in the finally block whether mapping succeeds or throws.
 */
package com.cydario.database.bots

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class BotDaoImpl_BotsByUserQuery(
    internal val value: String
) : Function1<SQLiteConnection, List<BotEntity>> {
  override fun invoke(p1: SQLiteConnection): List<BotEntity> {
    val _stmt: SQLiteStatement = p1.prepare("""
        |
        |        SELECT * FROM bots
        |        WHERE user_id = ?
        |        
        """.trimMargin())
    try {
      var _argIndex: Int = 1
      // Index 1 is the only ? in the query, and the user id is bound as text to match the TEXT
      // user_id column.
      _stmt.bindText(_argIndex, value)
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
      val _result: MutableList<BotEntity> = mutableListOf<BotEntity>()
      // If no rows match, the loop ends at once and the method returns an empty list.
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
        // category is the one nullable column, so isNull is checked before reading it; the other
        // text columns are NOT NULL in the schema and are read directly.
        val _tmpCategory: String?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        }
        val _tmpIsAvailable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
        // Booleans are stored as INTEGER: 0 gives false and any other value gives true.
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
        // elo and wins are read as Long and narrowed with toInt, which keeps the low 32 bits: a
        // stored 1500 stays 1500, while a value above Int.MAX_VALUE would wrap around.
        _tmpElo = _stmt.getLong(_columnIndexOfElo).toInt()
        val _tmpWins: Int
        _tmpWins = _stmt.getLong(_columnIndexOfWins).toInt()
        // The arguments follow BotEntity's constructor order, so reordering the entity's
        // properties needs the same change here.
        _item =
            BotEntity(_tmpBotId,_tmpUserId,_tmpName,_tmpCode,_tmpType,_tmpCategory,_tmpIsAvailable,_tmpIsDefeated,_tmpBookName,_tmpPersonality,_tmpElo,_tmpWins)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
