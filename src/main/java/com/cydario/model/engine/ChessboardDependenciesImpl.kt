/*
 * Gives the chessboard its theme source, callbacks and player-status model. Each getter returns
 * the matching constructor object, the same instance on every call.
 */
package com.cydario.model.engine

import com.cydario.chessboard.compose.BoardCallbacks
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.model.PlayerStatus
import com.cydario.chessboard.theme.ChessboardThemeSource

class ChessboardDependenciesImpl(
    private val chessboardThemeLoader: ChessboardThemeSource,
    private val moveFeedbackPlayer: BoardCallbacks,
    private val chessboardStorage: PlayerStatus,
) : BoardStateHolder {

    override fun getTheme(): ChessboardThemeSource = chessboardThemeLoader
    override fun getCallbacks(): BoardCallbacks = moveFeedbackPlayer
    override fun getModel(): PlayerStatus = chessboardStorage
}
