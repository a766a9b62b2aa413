/*
 * Fills a lazy list with one entry per move pair, keyed by index, and draws each entry with
 * moveListItem using the shared board spec, selected index, theme and callback.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.compengine.Classification
import com.cydario.avatar.model.InGameBoardPiecesTheme

private class ReviewLazyRowContent(

    private val items: List<Pair<PositionAndMove<*>, Classification?>>,

    private val state: BoardLayoutSpec,

    private val selectedIndex: Int,

    private val theme: InGameBoardPiecesTheme,

    private val composableLambda: (Int) -> Unit,

) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Index keys stay tied to positions, so inserting or removing a move shifts the keys of
        // every later item.
        lazyListScope.itemsIndexed(
            items = items,
            key = IndexKeyPassthrough(),
        ) { index, _ ->
            moveListItem(items, state, selectedIndex, theme, composableLambda)(this, index)
        }
    }
}
