/*
 * An immutable record of one level's progress: its number, how many puzzles it holds, and how many
 * are completed. Equality and hashing cover all three values.
 */
package com.cydario.puzzles.worldmap.model;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class LevelProgress {
    private final int completedPuzzles;
    private final int levelNumber;
    private final int puzzleCount;

    public LevelProgress(int levelNumber, int puzzleCount, int completedPuzzles) {
        this.levelNumber = levelNumber;
        this.puzzleCount = puzzleCount;
        this.completedPuzzles = completedPuzzles;
    }

    /**
     * Copies the level number and puzzle count from the given progress and puts in the new
     * completed count. The source object is left unchanged, and completedPuzzles is stored exactly
     * as passed.
     */
    public static LevelProgress withCompletedPuzzles(LevelProgress levelProgress, int completedPuzzles) {
        return new LevelProgress(levelProgress.levelNumber, levelProgress.puzzleCount, completedPuzzles);
    }

    public final int getCompletedPuzzles() {
        return this.completedPuzzles;
    }

    public final int getLevelNumber() {
        return this.levelNumber;
    }

    public final int getPuzzleCount() {
        return this.puzzleCount;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LevelProgress)) {
            return false;
        }
        LevelProgress levelProgress = (LevelProgress) obj;
        if (this.levelNumber != levelProgress.levelNumber) {
            return false;
        }
        if (this.puzzleCount != levelProgress.puzzleCount) {
            return false;
        }
        return this.completedPuzzles == levelProgress.completedPuzzles;
    }

    @Override
    public final int hashCode() {
        // The hash is (levelNumber * 31 + puzzleCount) * 31 + completedPuzzles. For level 2 with
        // 10 puzzles and 4 done, that is (62 + 10) * 31 + 4 = 2236.
        return Integer.hashCode(this.completedPuzzles) + (Integer.hashCode(this.puzzleCount) + Integer.hashCode(this.levelNumber) * 31) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        return "LevelProgress(levelNumber=" + this.levelNumber + ", puzzleCount=" + this.puzzleCount + ", completedPuzzles=" + this.completedPuzzles + ")";
    }
}
