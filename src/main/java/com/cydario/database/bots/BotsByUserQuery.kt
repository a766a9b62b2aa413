package com.cydario.database.bots

import f6.b_2
import z5.k_2

/**
 * Reads every bots row whose user_id equals value; returns an empty list when none match.
 */
internal class BotDaoImpl_BotsByUserQuery(
    internal val value: String
) : Function1<b_2, List<BotEntity>> {
  override fun invoke(p1: b_2): List<BotEntity> {
    // trimMargin strips the pipe prefixes; leftover blank lines and spaces are whitespace SQLite
    // ignores.
    val _stmt: f6.c_2 = p1.f1("""
        |
        |        SELECT * FROM bots
        |        WHERE user_id = ?
        |        
        """.trimMargin())
    // finally closes the statement even when a bind or read throws.
    try {
      var _argIndex: Int = 1
      _stmt.E(_argIndex, value)
      // Indices are resolved by name once, before the loop, so column order in SELECT * does not
      // matter.
      val _columnIndexOfBotId: Int = k_2.c(_stmt, "bot_id")
      val _columnIndexOfUserId: Int = k_2.c(_stmt, "user_id")
      val _columnIndexOfName: Int = k_2.c(_stmt, "name")
      val _columnIndexOfCode: Int = k_2.c(_stmt, "code")
      val _columnIndexOfType: Int = k_2.c(_stmt, "type")
      val _columnIndexOfCategory: Int = k_2.c(_stmt, "category")
      val _columnIndexOfIsAvailable: Int = k_2.c(_stmt, "isAvailable")
      val _columnIndexOfIsDefeated: Int = k_2.c(_stmt, "isDefeated")
      val _columnIndexOfBookName: Int = k_2.c(_stmt, "bookName")
      val _columnIndexOfPersonality: Int = k_2.c(_stmt, "personality")
      val _columnIndexOfElo: Int = k_2.c(_stmt, "elo")
      val _columnIndexOfWins: Int = k_2.c(_stmt, "wins")
      val _result: MutableList<BotEntity> = mutableListOf<BotEntity>()
      while (_stmt.b1()) {
        val _item: BotEntity
        val _tmpBotId: String
        _tmpBotId = _stmt.L0(_columnIndexOfBotId)
        val _tmpUserId: String
        _tmpUserId = _stmt.L0(_columnIndexOfUserId)
        val _tmpName: String
        _tmpName = _stmt.L0(_columnIndexOfName)
        val _tmpCode: String
        _tmpCode = _stmt.L0(_columnIndexOfCode)
        val _tmpType: String
        _tmpType = _stmt.L0(_columnIndexOfType)
        val _tmpCategory: String?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _stmt.L0(_columnIndexOfCategory)
        }
        val _tmpIsAvailable: Boolean
        val _tmp: Int
        // Booleans are stored as INTEGER; any non-zero value reads as true, only 0 as false.
        _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
        _tmpIsAvailable = _tmp != 0
        val _tmpIsDefeated: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefeated).toInt()
        _tmpIsDefeated = _tmp_1 != 0
        val _tmpBookName: String
        _tmpBookName = _stmt.L0(_columnIndexOfBookName)
        val _tmpPersonality: String
        _tmpPersonality = _stmt.L0(_columnIndexOfPersonality)
        val _tmpElo: Int
        // toInt keeps the low 32 bits, so a stored value beyond Int range would wrap.
        _tmpElo = _stmt.getLong(_columnIndexOfElo).toInt()
        val _tmpWins: Int
        _tmpWins = _stmt.getLong(_columnIndexOfWins).toInt()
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
