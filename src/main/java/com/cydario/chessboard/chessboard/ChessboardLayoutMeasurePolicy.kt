/*
 * Measures a vertical stack of top bar, top content, square chessboard, bottom content and bottom
 * bar, with a background behind the top area. The board starts at the full incoming width and
 * shrinks only when the minimum height cannot hold it and the other rows. The top content absorbs
 * any surplus height. Children are looked up by layoutId, so all six ids must be present.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal class ChessboardLayoutMeasurePolicy(
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val maxTopBarWidth: Int,
    val minBoardSize: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val boardSize = constraints.maxWidth

        // Both bars get exactly the layout width, and min height 0 lets them wrap their content.
        val barMeasurables = constraints.copy(minWidth = boardSize, maxWidth = boardSize, minHeight = 0)
        val topBarPlaceable = measurables.first { it.layoutId == "top_bar" }.measure(barMeasurables)
        val bottomBarPlaceable = measurables.first { it.layoutId == "bottom_bar" }.measure(barMeasurables)
        val bottomContentMeasurable = measurables.first { it.layoutId == "bottom_content" }
        val bottomContentMinHeight = bottomContentMeasurable.minIntrinsicHeight(boardSize)
        val topContentMeasurable = measurables.first { it.layoutId == "top_content" }

        // Height left for the board and top content, taken from constraints.minHeight. Example:
        // minHeight 2000, horizontalPadding 20, top bar 100, bottom content 150, bottom bar 120
        // and verticalPadding 30 give 1580. With minHeight 0 this goes negative and the board
        // falls to minBoardSize.
        val availableHeight = constraints.minHeight - horizontalPadding - topBarPlaceable.height -
            bottomContentMinHeight - bottomBarPlaceable.height - verticalPadding
        // Height reserved for top content, never negative: with maxTopBarWidth 300 and a top bar
        // of 100, this is 200.
        val topContentHeight = (maxTopBarWidth - topBarPlaceable.height).coerceAtLeast(0)

        val newBoardSize: Int
        val newTopContentHeight: Int

        // Continuing the example with width 1000: 1580 - 1000 = 580 exceeds 200, so the board
        // stays at 1000 and the top content grows to 580. At minHeight 1500 (available 1080) the
        // surplus of 80 is too small, so the board shrinks to 880, or to minBoardSize if larger,
        // and the top content keeps 200.
        if (availableHeight - boardSize > topContentHeight) {
            newBoardSize = boardSize
            newTopContentHeight = availableHeight - boardSize
        } else {
            newBoardSize = (availableHeight - topContentHeight).coerceAtLeast(minBoardSize)
            newTopContentHeight = topContentHeight
        }

        val topContentPlaceable = topContentMeasurable.measure(
            Constraints(
                minWidth = newBoardSize,
                maxWidth = newBoardSize,
                minHeight = newTopContentHeight,
                maxHeight = newTopContentHeight,
            )
        )

        val chessboardSize = newBoardSize
        val chessboardPlaceable = measurables.first { it.layoutId == "chessboard" }.measure(
            Constraints(
                minWidth = chessboardSize,
                maxWidth = chessboardSize,
                minHeight = chessboardSize,
                maxHeight = chessboardSize,
            )
        )
        val bottomContentPlaceable = bottomContentMeasurable.measure(
            Constraints(
                minWidth = newBoardSize,
                maxWidth = newBoardSize,
                minHeight = bottomContentMinHeight,
                maxHeight = bottomContentMinHeight,
            )
        )

        val backgroundHeight = topBarPlaceable.height + horizontalPadding + newTopContentHeight
        val backgroundPlaceable = measurables.first { it.layoutId == "background" }.measure(
            Constraints(
                minWidth = boardSize,
                maxWidth = boardSize,
                minHeight = backgroundHeight,
                maxHeight = backgroundHeight,
            )
        )

        val resultHeight =
            topBarPlaceable.height + horizontalPadding + newTopContentHeight + newBoardSize +
                bottomContentMinHeight + bottomBarPlaceable.height + verticalPadding

        // The board and the rows above and below it are centred when the board is narrower than
        // the layout, while the bars stay at x = 0.
        val centeredBoardX = (boardSize - newBoardSize) / 2
        val topContentY = topBarPlaceable.height + horizontalPadding
        val boardY = topContentY + newTopContentHeight
        val bottomContentY = boardY + newBoardSize
        val bottomBarY = bottomContentY + bottomContentMinHeight

        return layout(boardSize, resultHeight) {
            // The background is placed first so it draws beneath later children.
            backgroundPlaceable.placeRelativeWithLayer(0, 0)
            topBarPlaceable.placeRelativeWithLayer(0, 0)
            topContentPlaceable.placeRelative(centeredBoardX, topContentY)
            chessboardPlaceable.placeRelative(centeredBoardX, boardY)
            bottomContentPlaceable.placeRelative(centeredBoardX, bottomContentY)
            bottomBarPlaceable.placeRelative(0, bottomBarY)
        }
    }
}
