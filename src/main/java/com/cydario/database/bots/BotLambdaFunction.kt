/*
 * Reads every pending game result stored for one user. An instance keeps the user id in value.
 * When it is invoked with a SQLite connection, it prepares the SELECT, binds the id, turns each
 * row into a BotGamePendingResultEntity and returns them as a list, closing the statement whether
 * or not reading succeeds.
 */
package com.cydario.database.bots

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class BotDaoImpl__preparePopulateGetPendingResultsQuery(
    internal val value: String
) : Function1<SQLiteConnection, List<BotGamePendingResultEntity>> {
  override fun invoke(p1: SQLiteConnection): List<BotGamePendingResultEntity> {
    val _stmt: SQLiteStatement = p1.prepare("""
        |
        |        SELECT * FROM bot_pending_results
        |        WHERE user_id = ?
        |        
        """.trimMargin())
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      // Column positions are looked up by name once, before the loop. If a named column is missing
      // the lookup throws, and the finally block still closes the statement.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "bot_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfTcn: Int = getColumnIndexOrThrow(_stmt, "tcn")
      val _columnIndexOfFen: Int = getColumnIndexOrThrow(_stmt, "fen")
      val _columnIndexOfPlaysAs: Int = getColumnIndexOrThrow(_stmt, "playsAs")
      val _columnIndexOfHadHelp: Int = getColumnIndexOrThrow(_stmt, "hadHelp")
      val _columnIndexOfResult: Int = getColumnIndexOrThrow(_stmt, "result")
      val _result: MutableList<BotGamePendingResultEntity> = mutableListOf<BotGamePendingResultEntity>()
      // Each step() that returns true gives one row; a user with no stored results gets an empty
      // list, not null.
      while (_stmt.step()) {
        val _item: BotGamePendingResultEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBotId: String
        _tmpBotId = _stmt.getText(_columnIndexOfBotId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTcn: String
        _tmpTcn = _stmt.getText(_columnIndexOfTcn)
        val _tmpFen: String
        _tmpFen = _stmt.getText(_columnIndexOfFen)
        val _tmpPlaysAs: Int
        _tmpPlaysAs = _stmt.getLong(_columnIndexOfPlaysAs).toInt()
        val _tmpHadHelp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfHadHelp).toInt()
        // hadHelp is stored as an INTEGER, so any nonzero value, such as 1 or 2, reads back as
        // true and only 0 reads as false.
        _tmpHadHelp = _tmp != 0
        val _tmpResult: String
        _tmpResult = _stmt.getText(_columnIndexOfResult)
        _item =
            BotGamePendingResultEntity(_tmpId,_tmpBotId,_tmpUserId,_tmpTcn,_tmpFen,_tmpPlaysAs,_tmpHadHelp,_tmpResult)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
