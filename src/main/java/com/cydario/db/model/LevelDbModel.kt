/*
 * One row of the levels table, keyed by id, holding piece, number, stars and sort order.
 */
package com.cydario.db.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "levels",
    indices = [Index("id", unique = true)]
)
data class LevelDbModel(
    @PrimaryKey
    val id: Long = 0,
    val piece: String = "",
    val number: Int = 0,
    val stars: Int = 0,
    val sort_order: Int = 0
) {

    @Ignore
    constructor() : this(0L)
}
