package com.cydario.puzzles.presentation.worldmap

/**
 * Updates the map state, then starts a follow-up intent on the same view model.
 */
internal fun PuzzleWorldMapViewModel.HandleEventLambda() {
    // The loading flag is set before the save intent starts.
    intent {
        reduce { state.copy(isLoading = true) }
        intent { saveWorldState() }
    }
}
