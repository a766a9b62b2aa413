package com.cydario.puzzles.model

interface PuzzlePreferences {
    var guestPuzzlesSolvedToday: Int
    var lastFinishedOfflinePuzzleIndex: Int
    var guestPuzzlesLastSolvedDate: String?

    /**
     * Null is allowed in both directions: setPuzzleWorldStartedAt takes a null time, and
     * getPuzzleWorldStartedAt may return null.
     */
    fun getPuzzleWorldStartedAt(worldCode: String): Long?
    fun setPuzzleWorldStartedAt(startedAt: Long?, worldCode: String)
    fun disablePuzzleHintPrompt()
    val isPuzzleHintPromptDisabled: Boolean
}
