package com.cydario.mygames.presentation

import com.cydario.chessboard.chessboard.ChessboardMultiLambda
import com.cydario.live.model.FriendsState
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnLccFriendsStateReceived(
    private val friendsState: FriendsState,
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        // The friends state and view model go to the reducer, which computes the new state from
        // them.
        reduce(
            ChessboardMultiLambda(
                kind = 1,
                expr1 = friendsState,
                expr2 = viewModel,
            )
        )
    }
}
