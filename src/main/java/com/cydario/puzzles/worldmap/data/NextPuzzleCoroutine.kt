package com.cydario.puzzles.worldmap.data

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import java.io.IOException
import retrofit2.HttpException
import app.puzzle.GetNextPuzzleRequest

/**
 * Requests the next puzzle of [worldCode] and maps the outcome onto [PuzzleLoadState]:
 * Empty when no puzzle comes back, NetworkError on I/O failures, LimitReached when the
 * server reports `out_of_range`, and GenericError otherwise.
 */
internal class NextPuzzleCoroutine(
    private val service: PuzzleWorldSolveService,
    private val worldCode: String,
) {
    suspend fun nextPuzzle(): PuzzleLoadState = try {
        val response = service.service.getNextPuzzle(
            GetNextPuzzleRequest(path_code = worldCode),
            emptyMap(),
        )
        val dto = response.puzzle
        // A puzzle id of 0 counts as no puzzle.
        if (dto == null || dto.puzzleId == 0L) PuzzleLoadState.Empty
        else PuzzleLoadState.Loaded(dto.toPuzzle())
    } catch (e: Exception) {
        // Rethrow cancellation first, so a cancelled request never maps to an error state.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable("PuzzleWorldSolveService", e, "GetNextPuzzle($worldCode) failed")
        when {
            // I/O failures are checked first and always map to NetworkError.
            e is IOException -> PuzzleLoadState.NetworkError
            // Only HTTP errors whose extracted code is out_of_range mean LimitReached; other codes
            // become GenericError.
            e is HttpException && service.errorExtractor.toTwirpError(e).code == "out_of_range" ->
                PuzzleLoadState.LimitReached
            else -> PuzzleLoadState.GenericError
        }
    }
}
