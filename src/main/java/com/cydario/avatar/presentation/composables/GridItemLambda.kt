/*
 * Serves two unrelated lambdas chosen by kind: 0 returns a span covering the grid's full line; any
 * other kind copies the current MyGames state with isLoading set to false.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.cydario.mygames.presentation.MyGamesViewModel
import org.orbitmvi.orbit.syntax.IntentContext

private class GridItemLambda(private val kind: Int) : kotlin.Function1<Any, Any> {

    override fun invoke(receiver: Any) = when (kind) {
        0 -> GridItemSpan((receiver as LazyGridItemSpanScope).maxLineSpan)
        else -> (receiver as IntentContext<MyGamesViewModel.MyGamesState>).state.copy(
            isLoading = false,
        )
    }
}
