/*
 * Read and write contract for puzzle settings: a level and an index, a nullable token, a solved
 * time per id that may be null, a reset call and an enabled check.
 */
package com.cydario.puzzles.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuzzlePreferences {
    int getLevel();

    void setLevel(int level);

    int getIndex();

    void setIndex(int index);

    @Nullable
    String getToken();

    void setToken(@Nullable String token);

    @Nullable
    Long getSolvedTime(@NotNull String id);

    void saveSolved(@Nullable Long time, @NotNull String id);

    void reset();

    boolean isEnabled();
}
