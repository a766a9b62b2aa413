/*
 * Reads and replaces levels through CydaRioDao, converting between database rows and LevelData
 * with the mapping extensions.
 */
package com.cydario.utilities

import com.cydario.api.model.LevelData
import com.cydario.db.CydaRioDao

import j9.i_2
import j9.k_2

import t0.d_2

import x8.l_2

class DatabaseUtilImpl(
    private val levelsDao: CydaRioDao,
) : DatabaseUtil {

    override fun getLevelFromSortOrder(sortOrder: Long): l_2<LevelData> {
        return i_2(levelsDao.getLevelBySortOrder(sortOrder)) { it.toRegularModel() }
    }

    override fun getLevelFromLevelId(levelId: Long): l_2<LevelData> {
        // Only the level-id lookup has this d_2 fallback; getLevelFromSortOrder has none.
        return k_2(
            i_2(levelsDao.getLevelByLevelId(levelId)) { it.toRegularModel() }
        ) { throwable ->
            // The expected lookup failure falls back to the empty level; anything else is rethrown
            if (throwable is d_2) {
                LevelData.EMPTY
            } else {
                throw throwable
            }
        }
    }

    override fun updateLevels(levels: List<LevelData>) {
        // Every level is converted to its database model first, then the whole list goes to
        // replaceLevels in one call.
        levelsDao.replaceLevels(levels.map { it.toDbModel() })
    }
}
