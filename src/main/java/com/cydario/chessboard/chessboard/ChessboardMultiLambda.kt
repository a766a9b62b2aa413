/*
 * Shares one untyped Function1 between a board draw call and an Orbit state reduction, reading its
 * two stored values as whichever types the chosen kind needs. Kind and value types are not checked
 * at construction, so a mismatch fails with ClassCastException only when invoke runs.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cydario.live.model.FriendsState
import com.cydario.mygames.presentation.MyGamesViewModel
import org.orbitmvi.orbit.syntax.IntentContext

// Kind 0 draws on the board; any other kind merges the friends' online states into the my-games state.
class ChessboardMultiLambda(
    val kind: Int,
    val onDraw: Any,
    val arg: Any,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val onDraw = onDraw as (DrawScope, ChessboardLayerContext) -> Unit
            val arg = arg as ChessboardLayerContext
            onDraw.invoke(p1 as DrawScope, arg)
        }
        else -> {
            val friendsStateUi = onDraw as FriendsState
            val presenter = arg as MyGamesViewModel
            reduce(p1, friendsStateUi, presenter)
        }
    }

    /**
     * Returns a copy of the current state whose challenges get online states from the presenter
     * and whose onlineFriends is set to the same friends list, so both fields change together.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        context: Any?,
        friendsStateUi: FriendsState,
        presenter: MyGamesViewModel,
    ): Any {
        context as IntentContext<MyGamesViewModel.MyGamesState>
        return context.state.copy(
            challenges = presenter.updateOnlineStates(
                challenges = context.state.challenges,
                friends = friendsStateUi.friends,
            ),
            onlineFriends = friendsStateUi.friends,
        )
    }
}
