package com.cydario.database

import com.cydario.database.bots.BotDao
import com.cydario.database.bots.BotDaoImpl
import kotlin.reflect.KClass
import app.room.c0_2
import app.room.l_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class CydaRioDatabase_Impl() : CydaRioDatabase() {
  /**
   * Built on first call and reused; Kotlin lazy synchronizes by default, so concurrent first calls
   * get one instance.
   */
  private val botDao: Lazy<BotDao> = lazy {
    BotDaoImpl(this)
  }

  override fun g(): c0_2 = CydaRioOpenDelegate(this)

  override fun f(): l_2 {
    val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // These names must match the tables created in CydaRioOpenDelegate.
    return l_2(this, shadowTablesMap, viewTables, "bots", "bot_pending_results")
  }

  override fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> = arrayListOf()

  override fun p(): Set<KClass<Any>> = LinkedHashSet()

  override fun r(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val typeConverters: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    typeConverters.put(BotDao::class, emptyList())
    return typeConverters
  }

  override fun botDao(): BotDao = botDao.value
}
