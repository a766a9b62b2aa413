/*
 * Shows one history move as a full-width clickable box around HistoryMoveCell, so a tap anywhere
 * in the grid cell reports that move's index. The box and the cell share one interaction source
 * and one click lambda, so the cell's ripple also reacts to presses on the box.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry

@Composable
fun LazyGridItemScope.HistoryGridItem(
    moves: List<HistoryEntry<StandardPosition>>,
    index: Int,
    onMoveClick: (Int) -> Unit,
    metadata: HistoryMetadata,
) {
    val move = moves[index]
    // Remembered so the same source survives recomposition and both clickables keep feeding the
    // same source.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val onClick = { onMoveClick(index) }
    val modifier =
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
                onClick = onClick,
            )

    Box(modifier = modifier) {
        // A cell is selected only when index equals metadata.index, so the default -1 highlights
        // nothing.
        HistoryMoveCell(
            move,
            selected = index == metadata.index,
            interactionSource = mutableInteractionSource,
            onClick = onClick,
        )
    }
}
