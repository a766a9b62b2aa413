/*
 * Converts levels field by field between the API model and the database row, renaming piece,
 * number, stars and order; each function undoes the other, so both must change together.
 */
package com.cydario.utilities

import com.cydario.api.model.LevelData
import com.cydario.db.model.LevelDbModel

fun LevelData.toDbModel(): LevelDbModel {
    return LevelDbModel(
        level_id = level_id,
        level_piece = piece,
        level_number = number,
        star_count = stars,
        sort_order = order,
    )
}

fun LevelDbModel.toRegularModel(): LevelData {
    return LevelData(
        level_id = level_id,
        piece = level_piece,
        number = level_number,
        stars = star_count,
        order = sort_order,
    )
}
