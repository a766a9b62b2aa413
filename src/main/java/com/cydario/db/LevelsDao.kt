/*
 * Room DAO for the levels table: single-row lookups returned as RxJava Singles, plus a bulk
 * replace built from a delete followed by an insert.
 */
package com.cydario.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cydario.db.model.LevelDbModel
import io.reactivex.Single

@Dao
abstract class LevelsDao {

    @Query("SELECT * FROM levels WHERE id = :id")
    abstract fun findById(id: Long): Single<LevelDbModel>

    @Query("SELECT * FROM levels WHERE sort_order = :sort_order")
    abstract fun findBySortOrder(sort_order: Long): Single<LevelDbModel>

    /**
     * Room runs both steps in one transaction, so a failing insert also rolls back the delete; an
     * empty list leaves the table empty.
     */
    @Transaction
    open fun replaceAll(levels: List<LevelDbModel>) {
        deleteAll()
        insertAll(levels)
    }

    /**
     * A row whose id already exists replaces the old row; the returned row ids follow input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(newsCategories: List<LevelDbModel>): List<Long>

    @Query("DELETE FROM levels")
    abstract fun deleteAll(): Int
}
