package com.cydario.mygames.presentation

import com.cydario.chessboard.chessboard.ChessboardResultMapper
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnRetry(
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        // The reduce runs first, so the refresh starts from the updated state.
        reduce(ChessboardResultMapper(kind = 1))
        viewModel.onRefresh()
    }
}
