/*
 * Routes one untyped callback by kind. Kind 0 passes a chosen promotion piece to the board
 * controller and returns Unit. Any other kind returns a copy of the friend-list state with the
 * matching request marked loading.
 */
package com.cydario.chessboard.compose

import com.dorvolio.chessboard.PromotionPiece
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.profile.friend.FriendListViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class IndexedTargetFunction(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            (target as BoardController).handleInput(BoardEvent.PromotionSelected(p as PromotionPiece))
            Unit
        }
        else -> {
            val request = target as FriendListViewModel.FriendRequest
            val context = p as IntentContext<*>
            val state = context.state as FriendListViewModel.State
            state.copy(
                requests = state.requests.map {
                    // Entries match by friend id, so every entry for that friend is flagged; the
                    // copy is returned, not applied here.
                    if (it.friend.id == request.friend.id) {
                        it.copy(isLoading = true)
                    } else {
                        it
                    }
                },
            )
        }
    }
}
