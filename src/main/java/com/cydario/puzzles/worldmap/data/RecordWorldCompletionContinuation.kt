/*
 * Delegates one suspend call to the service's world-completion recording, passing a null argument.
 */
package com.cydario.puzzles.worldmap.data

/** Resumes the service's recordWorldCompletion. */
class RecordWorldCompletionContinuation(
    private val service: PuzzleWorldSolveService,
) {
    suspend fun invokeSuspend() = service.recordWorldCompletion(null)
}
