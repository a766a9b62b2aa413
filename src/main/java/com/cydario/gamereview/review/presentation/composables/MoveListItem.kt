/*
 * Builds the item-content lambda that the move LazyRow passes to items(), so each index renders
 * one entry of the moves list. When the position belongs to white, the entry first shows a gap
 * (not for index 0), the move number from the position's rule set and a small spacer, then the
 * move chip from moveItem. The chip is active when its index equals selectedIndex, and its click
 * handler is remembered per onMoveClick and index, so recompositions reuse the same lambda
 * instance.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.compengine.Classification
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.moveNumberText
import com.cydario.utils_ui.compose.theme.moveSpacing
import com.cydario.utils_ui.compose.theme.textSecondary

/**
 * Content of one entry of the move list: white's moves are preceded by the move number.
 */
internal fun moveListItem(
    moves: List<Pair<PositionAndMove<*>, Classification?>>,
    style: BoardLayoutSpec,
    selectedIndex: Int,
    theme: InGameBoardPiecesTheme,
    onMoveClick: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val (move, classification) = moves[index]

    if (move.positionCopy.player == com.dorvolio.entities.Color2.WHITE) {
        // The extra moveSpacing gap is skipped only at index 0, so a list starting with white has
        // no leading gap; a white move at index 2 gets the gap before its number.
        if (index != 0) {
            Spacer(Modifier.width(moveSpacing))
        }

        // The number's font size comes from style.textSize, the same size the SAN text in moveItem
        // uses, so number and move stay aligned in size.
        ThemedText(
            text = "${move.positionCopy.ruleSet.moveNumber}.",
            style = TextStyle.moveNumberText.copy(fontSize = style.textSize),
            color = Color.textSecondary,
        )

        // Separates the "12." label from the chip that follows it.
        Spacer(Modifier.width(itemSpacing))
    }

    moveItem(
        isActive = index == selectedIndex,
        style = style,
        classification = classification,
        move = move,
        theme = theme,
        onClick = remember(onMoveClick, index) { { onMoveClick(index) } },
    )
}
