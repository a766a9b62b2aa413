/*
 * Lists the lesson levels in play order, each with a string key, and lets code step from one level
 * to the next by ordinal.
 */
package com.cydario.lessons.model;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum LessonLevel {

    KING("king"),
    QUEEN("queen"),
    ROOK("rook"),
    BISHOP("bishop"),
    KNIGHT("knight"),
    PAWN("pawn"),
    CAPTURE_PIECES("capture_pieces"),
    CHECK_THE_KING("check"),
    CHECKMATE("checkmate");

    /**
     * Built once from values() and shared by getEntries and next.
     */
    private static final EnumEntries<LessonLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String level;

    LessonLevel(String level) {
        this.level = level;
    }

    @NotNull
    public static EnumEntries<LessonLevel> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getLevel() {
        return this.level;
    }

    /* The level that follows this one, or null for the last level. */
    @Nullable
    public final LessonLevel next() {
        LessonLevel lessonLevel;
        int ordinal = ordinal();
        List list = $ENTRIES;
        // Only ordinals below the last index have a successor: KING (0) gives QUEEN, while
        // CHECKMATE (8, with 9 entries) gives null.
        if (ordinal < list.size() - 1) {
            lessonLevel = (LessonLevel) list.get(ordinal() + 1);
        } else {
            lessonLevel = null;
        }
        return lessonLevel;
    }
}
