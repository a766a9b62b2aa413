/*
 * Handles a retry by first reducing state through ChessboardResultMapper with kind 1 and only then
 * asking the view model to refresh, so the refresh starts from the reduced state.
 */
package com.cydario.mygames.presentation

import com.cydario.chessboard.chessboard.ChessboardResultMapper
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnRetry(
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        reduce { ChessboardResultMapper(kind = 1).invoke(this) as MyGamesState }
        viewModel.refresh()
    }
}
