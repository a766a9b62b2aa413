/*
 * Maps daily quest task strings to enum entries by exact, case-sensitive match on type.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

enum class QuestsDailyTaskType(val type: String) {
    BEAT_BOT("beatBot"),
    PLAY_BOT("playBot"),
    ATTEMPT_PUZZLE("attemptPuzzle"),
    SOLVE_PUZZLE("solvePuzzle"),
    PLAY_FAST_GAME("playFastGame"),
    WIN_FAST_GAME("winFastGame"),
    COMPLETE_LESSON("completeLesson"),
    WEEKLY_CHALLENGE("weeklyChallenge"),
    OTHER("other");

    companion object {

        /**
         * Unknown strings fall back to OTHER, so they decode without error and cannot be told
         * apart from the literal other.
         */
        @FromJson
        fun fromJson(type: String) = entries.find { it.type == type } ?: OTHER
    }
}
