/*
 * Connects the abstract CydaRioDatabase to Room. createOpenDelegate gives Room a
 * CydaRioOpenDelegate, which creates and validates the schema and calls initInvalidationTracker
 * here on every open. createInvalidationTracker and clearAllTables both act on the same two
 * tables, bots and bot_pending_results. No auto-migrations or migration specs are registered.
 */
package com.cydario.database

import com.cydario.database.bots.BotDao
import com.cydario.database.bots.BotDaoImpl
import kotlin.reflect.KClass
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class CydaRioDatabase_Impl() : CydaRioDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to botDao() still share one
   * BotDaoImpl bound to this database.
   */
  private val botDao: Lazy<BotDao> = lazy {
    BotDaoImpl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker = CydaRioOpenDelegate(this)

  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // These names must match the tables created in CydaRioOpenDelegate.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "bots", "bot_pending_results")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = arrayListOf()

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val typeConverters: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    typeConverters.put(BotDao::class, emptyList())
    return typeConverters
  }

  override fun clearAllTables() {
    // The false flag tells Room the tables have no foreign keys to handle while clearing, which
    // matches the empty foreign-key sets checked in CydaRioOpenDelegate.
    super.performClear(false, "bots", "bot_pending_results")
  }

  override fun botDao(): BotDao = botDao.value
}
