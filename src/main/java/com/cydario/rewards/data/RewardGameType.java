/*
 * Lists six kinds of game, each tied to a fixed string that getApiValue returns, with $ENTRIES
 * built once from values().
 */
package com.cydario.rewards.data;

import org.jetbrains.annotations.NotNull;

public enum RewardGameType {
    FAST_GAME("fastGame"),
    SLOW_GAME("slowGame"),
    BOT_GAME("botGame"),
    PUZZLE("puzzle"),
    PUZZLE_DUEL("puzzleDuel"),
    LESSON("lesson");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String apiValue;

    RewardGameType(String apiValue) {
        this.apiValue = apiValue;
    }

    @NotNull
    public final String getApiValue() {
        return this.apiValue;
    }
}
