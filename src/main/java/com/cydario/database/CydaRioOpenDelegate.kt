package com.cydario.database

import f6.a_2
import f6.b_2
import app.room.b0_2
import z5.l_2
import z5.m_2

internal class CydaRioOpenDelegate(
  private val database: CydaRioDatabase_Impl
) : b0_2("1d7bd525f4e5da5e550284985d03d5bf", 2, "cc5452d3b01dbee9f05d53e8b92c5b30") {
  override fun a(connection: b_2) {
    // Composite key, so the same bot_id can appear once per user_id. IF NOT EXISTS makes reruns
    // harmless.
    a_2.a(connection, "CREATE TABLE IF NOT EXISTS `bots` (`bot_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT, `isAvailable` INTEGER NOT NULL, `isDefeated` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `personality` TEXT NOT NULL, `elo` INTEGER NOT NULL, `wins` INTEGER NOT NULL, PRIMARY KEY(`bot_id`, `user_id`))")
    // No foreign key to bots, so pending results can outlive or precede the matching bot row.
    a_2.a(connection, "CREATE TABLE IF NOT EXISTS `bot_pending_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bot_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `tcn` TEXT NOT NULL, `fen` TEXT NOT NULL, `playsAs` INTEGER NOT NULL, `hadHelp` INTEGER NOT NULL, `result` TEXT NOT NULL)")
    a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on a fixed id keeps a single row, so reruns overwrite rather than
    // duplicate.
    a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d7bd525f4e5da5e550284985d03d5bf')")
  }

  override fun b(connection: b_2) {
    // Only the two app tables are dropped; room_master_table stays.
    a_2.a(connection, "DROP TABLE IF EXISTS `bots`")
    a_2.a(connection, "DROP TABLE IF EXISTS `bot_pending_results`")
  }

  override fun f(connection: b_2) {
    // Do nothing
  }

  override fun g(connection: b_2) {
    with(database) { m().d(connection) }
  }

  override fun h(connection: b_2) {
    // Do nothing
  }

  override fun i(connection: b_2) {
    z5.b_2.a(connection)
  }

  /**
   * Checks each table against the connection's actual schema, returning failure with both dumps at
   * the first mismatch and success only when both tables match.
   */
  override fun j(connection: b_2): b0_2.a_2 {
    val _columnsBots: MutableMap<String, m_2.a_2> = LinkedHashMap()
    // The 1 and 2 follow the order of PRIMARY KEY(bot_id, user_id) above; non-key columns pass 0.
    _columnsBots.put("bot_id", m_2.a_2(1, 1, "bot_id", "TEXT", null, true))
    _columnsBots.put("user_id", m_2.a_2(2, 1, "user_id", "TEXT", null, true))
    _columnsBots.put("name", m_2.a_2(0, 1, "name", "TEXT", null, true))
    _columnsBots.put("code", m_2.a_2(0, 1, "code", "TEXT", null, true))
    _columnsBots.put("type", m_2.a_2(0, 1, "type", "TEXT", null, true))
    // category is the only nullable bots column, so false here mirrors its missing NOT NULL.
    _columnsBots.put("category", m_2.a_2(0, 1, "category", "TEXT", null, false))
    _columnsBots.put("isAvailable", m_2.a_2(0, 1, "isAvailable", "INTEGER", null, true))
    _columnsBots.put("isDefeated", m_2.a_2(0, 1, "isDefeated", "INTEGER", null, true))
    _columnsBots.put("bookName", m_2.a_2(0, 1, "bookName", "TEXT", null, true))
    _columnsBots.put("personality", m_2.a_2(0, 1, "personality", "TEXT", null, true))
    _columnsBots.put("elo", m_2.a_2(0, 1, "elo", "INTEGER", null, true))
    _columnsBots.put("wins", m_2.a_2(0, 1, "wins", "INTEGER", null, true))
    val _foreignKeysBots: MutableSet<Nothing> = mutableSetOf()
    val _indicesBots: MutableSet<Nothing> = mutableSetOf()
    val _infoBots: m_2 = m_2("bots", _columnsBots, _foreignKeysBots, _indicesBots)
    val _existingBots: m_2 = l_2.c(connection, "bots")
    // Any edit to the CREATE statements must be mirrored in these column maps or this check fails.
    if (!_infoBots.equals(_existingBots)) {
      return b0_2.a_2(false, """
          |bots(com.cydario.database.bots.BotEntity).
          | Expected:
          |$_infoBots
          | Found:
          |$_existingBots
          """.trimMargin())
    }
    val _columnsBotPendingResults: MutableMap<String, m_2.a_2> = LinkedHashMap()
    _columnsBotPendingResults.put("id", m_2.a_2(1, 1, "id", "INTEGER", null, true))
    _columnsBotPendingResults.put("bot_id", m_2.a_2(0, 1, "bot_id", "TEXT", null, true))
    _columnsBotPendingResults.put("user_id", m_2.a_2(0, 1, "user_id", "TEXT", null, true))
    _columnsBotPendingResults.put("tcn", m_2.a_2(0, 1, "tcn", "TEXT", null, true))
    _columnsBotPendingResults.put("fen", m_2.a_2(0, 1, "fen", "TEXT", null, true))
    _columnsBotPendingResults.put("playsAs", m_2.a_2(0, 1, "playsAs", "INTEGER", null, true))
    _columnsBotPendingResults.put("hadHelp", m_2.a_2(0, 1, "hadHelp", "INTEGER", null, true))
    _columnsBotPendingResults.put("result", m_2.a_2(0, 1, "result", "TEXT", null, true))
    val _foreignKeysBotPendingResults: MutableSet<Nothing> = mutableSetOf()
    val _indicesBotPendingResults: MutableSet<Nothing> = mutableSetOf()
    val _infoBotPendingResults: m_2 = m_2("bot_pending_results", _columnsBotPendingResults,
        _foreignKeysBotPendingResults, _indicesBotPendingResults)
    val _existingBotPendingResults: m_2 = l_2.c(connection, "bot_pending_results")
    if (!_infoBotPendingResults.equals(_existingBotPendingResults)) {
      return b0_2.a_2(false, """
          |bot_pending_results(com.cydario.database.bots.BotGamePendingResultEntity).
          | Expected:
          |$_infoBotPendingResults
          | Found:
          |$_existingBotPendingResults
          """.trimMargin())
    }
    return b0_2.a_2(true, null)
  }
}
