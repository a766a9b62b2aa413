/*
 * Declares level lookups by level id or by sort order, each giving an l_2 of LevelData, and a bulk
 * level update.
 */
package com.cydario.utilities;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.cydario.api.model.LevelData;

import x8.l_2;

public interface DatabaseUtil {

    @NotNull
    l_2<LevelData> getLevelFromLevelId(long levelId);

    @NotNull
    l_2<LevelData> getLevelFromSortOrder(long sortOrder);

    void updateLevels(@NotNull List<LevelData> levels);
}
