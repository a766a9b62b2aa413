/*
 * Folds a received friends state into the games screen state: a single reduce runs
 * ChessboardMultiLambda with kind 1, the friends state and the view model, then casts the result
 * back to MyGamesState.
 */
package com.cydario.mygames.presentation

import com.cydario.chessboard.chessboard.ChessboardMultiLambda
import com.cydario.live.model.FriendsState
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnLccFriendsStateReceived(
    private val friendsState: FriendsState,
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        reduce {
            ChessboardMultiLambda(
                kind = 1,
                onDraw = friendsState,
                arg = viewModel,
            ).invoke(this) as MyGamesState
        }
    }
}
