package com.cydario.database.bots

import f6.b_2
import z5.k_2

/**
 * Same pattern as the bots query: reads pending results whose user_id equals value, empty list
 * when none match.
 */
internal class BotDaoImpl__preparePopulateGetPendingResultsQuery(
    internal val value: String
) : Function1<b_2, List<BotGamePendingResultEntity>> {
  override fun invoke(p1: b_2): List<BotGamePendingResultEntity> {
    val _stmt: f6.c_2 = p1.f1("""
        |
        |        SELECT * FROM bot_pending_results
        |        WHERE user_id = ?
        |        
        """.trimMargin())
    try {
      var _argIndex: Int = 1
      _stmt.E(_argIndex, value)
      val _columnIndexOfId: Int = k_2.c(_stmt, "id")
      val _columnIndexOfBotId: Int = k_2.c(_stmt, "bot_id")
      val _columnIndexOfUserId: Int = k_2.c(_stmt, "user_id")
      val _columnIndexOfTcn: Int = k_2.c(_stmt, "tcn")
      val _columnIndexOfFen: Int = k_2.c(_stmt, "fen")
      val _columnIndexOfPlaysAs: Int = k_2.c(_stmt, "playsAs")
      val _columnIndexOfHadHelp: Int = k_2.c(_stmt, "hadHelp")
      val _columnIndexOfResult: Int = k_2.c(_stmt, "result")
      val _result: MutableList<BotGamePendingResultEntity> = mutableListOf<BotGamePendingResultEntity>()
      while (_stmt.b1()) {
        val _item: BotGamePendingResultEntity
        val _tmpId: Long
        // id stays a full Long, unlike the narrowed playsAs below.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBotId: String
        _tmpBotId = _stmt.L0(_columnIndexOfBotId)
        val _tmpUserId: String
        _tmpUserId = _stmt.L0(_columnIndexOfUserId)
        val _tmpTcn: String
        _tmpTcn = _stmt.L0(_columnIndexOfTcn)
        val _tmpFen: String
        _tmpFen = _stmt.L0(_columnIndexOfFen)
        val _tmpPlaysAs: Int
        // toInt keeps only the low 32 bits of the stored value.
        _tmpPlaysAs = _stmt.getLong(_columnIndexOfPlaysAs).toInt()
        val _tmpHadHelp: Boolean
        val _tmp: Int
        // Stored as INTEGER; non-zero reads as true.
        _tmp = _stmt.getLong(_columnIndexOfHadHelp).toInt()
        _tmpHadHelp = _tmp != 0
        val _tmpResult: String
        _tmpResult = _stmt.L0(_columnIndexOfResult)
        _item =
            BotGamePendingResultEntity(_tmpId,_tmpBotId,_tmpUserId,_tmpTcn,_tmpFen,_tmpPlaysAs,_tmpHadHelp,_tmpResult)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closed on every path, including when the bind or a read throws.
      _stmt.close()
    }
  }
}
