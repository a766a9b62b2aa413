/*
 * Declares lookups for the current lesson level, optionally for a given sort order, and for the
 * previous lesson level.
 */
package com.cydario.utilities;

import org.jetbrains.annotations.NotNull;

import com.cydario.api.model.LevelData;

import x8.l_2;

public interface LevelUtil {

    @NotNull
    l_2<LevelData> getCurrentLessonLevel();

    @NotNull
    l_2<LevelData> getCurrentLessonLevel(long sortOrder);

    @NotNull
    l_2<LevelData> getPreviousLessonLevel();
}
