package com.cydario.chessboard.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.itemSpacing

/**
 * The moves of a game in one scrolling row, the selected move kept in view. A tap on a move
 * passes its index in [HistoryMetadata.moves].
 */
@Composable
fun HistoryPanelComposable(
    modifier: Modifier = Modifier,
    moveInfo: HistoryMetadata,
    onPositionSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(moveInfo.index) { RowScrollToIndexEffect(moveInfo.index, listState) }
    LazyRow(modifier = modifier, state = listState, horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
        itemsIndexed(moveInfo.moves) { index, move ->
            HistoryMoveCell(move = move, selected = index == moveInfo.index, onClick = { onPositionSelected(index) })
        }
    }
}

/**
 * The moves of a game in one scrolling column, as [HistoryPanelComposable] shows them in a row.
 */
@Composable
fun HistoryMovesList(
    modifier: Modifier = Modifier,
    moveInfo: HistoryMetadata,
    onMoveSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(moveInfo.index) { RowScrollToIndexEffect(moveInfo.index, listState) }
    LazyColumn(modifier = modifier, state = listState, verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
        itemsIndexed(moveInfo.moves) { index, move ->
            HistoryMoveCell(move = move, selected = index == moveInfo.index, onClick = { onMoveSelected(index) })
        }
    }
}
