/*
 * Turns each upstream manager state into its pair of equipped chessboard and pieces themes. That
 * pair is the input type taken by BoardThemeLoadLambda and ChessboardThemeLambda.
 */
package com.cydario.chessboard.theme

import com.cydario.avatar.model.BoardsAndPiecesManagerState
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to a pair of chessboard and pieces themes.
class SpecialThemeMappingFlow(
    private val upstream: Flow<BoardsAndPiecesManagerState>,
) : Flow<Pair<InGameChessboardTheme, InGameBoardPiecesTheme>> {

    override suspend fun collect(collector: FlowCollector<Pair<InGameChessboardTheme, InGameBoardPiecesTheme>>) {
        // Each upstream state gives one emission with no deduplication, and each collect call
        // starts its own upstream collection.
        upstream.collect { state ->
            collector.emit(Pair(state.equippedChessboardTheme, state.equippedBoardPiecesTheme))
        }
    }
}
