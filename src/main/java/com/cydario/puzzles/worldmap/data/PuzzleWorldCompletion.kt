package com.cydario.puzzles.worldmap.data

/** The world that was just completed and the world that comes next, if any. */
data class PuzzleWorldCompletion(
    val completedWorldCode: String,
    val nextWorldCode: String?
) {
    /**
     * False whenever nextWorldCode is null, since completedWorldCode never is.
     */
    val isSameWorld: Boolean get() = nextWorldCode == completedWorldCode
}
