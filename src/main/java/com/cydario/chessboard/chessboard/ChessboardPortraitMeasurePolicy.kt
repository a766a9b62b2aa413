/*
 * Stacks top content, a square chessboard and bottom content vertically for portrait screens, with
 * spacing before and after the board. Bottom content is measured first at full width. The
 * remaining minimum height is then split between the top content and the board, and
 * StackedContentPlacementBlock positions all three.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal class ChessboardPortraitMeasurePolicy(val spacing: Int) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val bottomContentMeasurable = measurables.first { it.layoutId == "bottomContent" }
        val bottomContentPlaceable =
            bottomContentMeasurable.measure(constraints.copy(minWidth = constraints.maxWidth, minHeight = 0))

        val topContentMeasurable = measurables.first { it.layoutId == "topContent" }

        // The top content gets this intrinsic height unless the board is capped at full width, in
        // which case it takes all the leftover space.
        val topContentMaxHeight = topContentMeasurable.minIntrinsicHeight(constraints.maxWidth)

        // Space for top content and board once the bottom content and both gaps are taken from the
        // minimum height.
        val availableSpace = constraints.minHeight - bottomContentPlaceable.height - spacing * 2

        // Example with width 1000 and top content needing 300: available 1800 leaves 1500 > 1000,
        // so the board is 1000 and the top content 800. Available 1100 leaves 800 > 500, giving
        // top 300 and board 800. Available 700 leaves 400, so the board holds at half width, 500,
        // and the stack grows past the available space.
        val (topContentHeight, chessboardSize) = when {
            availableSpace - topContentMaxHeight > constraints.maxWidth -> {
                (availableSpace - constraints.maxWidth) to constraints.maxWidth
            }
            availableSpace - topContentMaxHeight > constraints.maxWidth / 2 -> {
                topContentMaxHeight to (availableSpace - topContentMaxHeight).coerceAtLeast(0)
            }
            else -> {
                topContentMaxHeight to constraints.maxWidth / 2
            }
        }
        val topContentPlaceable = topContentMeasurable.measure(
            Constraints(
                minWidth = constraints.maxWidth,
                maxWidth = constraints.maxWidth,
                minHeight = topContentHeight,
                maxHeight = topContentHeight,
            )
        )

        val chessboardPlaceable = measurables.first { it.layoutId == "chessboard" }.measure(
            Constraints(
                minWidth = chessboardSize,
                maxWidth = chessboardSize,
                minHeight = chessboardSize,
                maxHeight = chessboardSize,
            )
        )

        // The chessboard goes in as the block's bottomContentPlaceable and the bottom content as
        // its barPlaceable.
        return layout(
            width = constraints.maxWidth,
            height = topContentHeight + spacing + chessboardSize + spacing +
                bottomContentPlaceable.height,
            placementBlock = StackedContentPlacementBlock(
                topContentPlaceable,
                chessboardPlaceable,
                constraints,
                topContentHeight,
                spacing,
                bottomContentPlaceable,
            ),
        )
    }
}
