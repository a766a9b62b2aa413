/*
 * Maps one untyped input by kind. Kinds 0 and 2 only check the input's type, then return an empty
 * list or Unit. Kind 1 returns a reset my-games state, and any other kind decodes a byte array
 * into a ListPathsResponse with its ADAPTER.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.mygames.presentation.MyGamesViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import app.puzzle.ListPathsResponse

class ChessboardResultMapper(
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A wrong input type throws ClassCastException; apart from that check, the cast value
            // is unused.
            p1 as ChessBoardView
            emptyList<Nothing>()
        }
        1 -> {
            val context = p1 as IntentContext<MyGamesViewModel.MyGamesState>
            // Resets paging and every error and load-more flag to the first-page state, with the
            // history marked as loading.
            context.state.copy(
                historyLoading = true,
                error = false,
                loadingMoreCompletedGames = false,
                loadMoreError = false,
                currentHistoryPage = 0,
            )
        }
        2 -> {
            p1 as AvatarShopDisplayItem
            Unit
        }
        else -> ListPathsResponse.ADAPTER.decode(p1 as ByteArray)
    }
}
