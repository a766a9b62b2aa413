/*
 * Measures a bottom-anchored chessboard screen from seven children found by layoutId. The bars are
 * measured first, and the top and bottom content report their intrinsic heights. The height left
 * over, less spacing, sizes a square board, which is narrowed if needed so that two side columns
 * of at least minSidePadding fit. Positions are then stacked upward from the bottom bar, except
 * for the top bar at topPadding.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import com.cydario.utils_ui.compose.util.WindowConfiguration

internal class ChessboardMeasurePolicy(
    private val topPadding: Int,
    private val spacing: Int,
    private val minSidePadding: Int,
    private val layoutConfig: WindowConfiguration,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val width = constraints.maxWidth
        // With unbounded height the layout falls back to the minimum height, so it never reports
        // an infinite size.
        val height = constraints.maxHeight.takeIf { constraints.hasBoundedHeight } ?: constraints.minHeight
        val barConstraints = Constraints(
            minWidth = width,
            maxWidth = width,
            minHeight = 0,
            maxHeight = height,
        )
        // Each first call throws NoSuchElementException if no child carries that layoutId, so all
        // seven ids must be present.
        val topBar = measurables.first { it.layoutId == "top_bar" }.measure(barConstraints)
        val bottomBar = measurables.first { it.layoutId == "bottom_bar" }.measure(barConstraints)
        val topContent = measurables.first { it.layoutId == "top_content" }
        // Only the intrinsic height is read here, because a measurable may be measured only once;
        // that height is later forced as the exact height at the board's width.
        val topContentHeight = topContent.minIntrinsicHeight(width)
        val bottomContent = measurables.first { it.layoutId == "bottom_content" }
        val bottomContentHeight = bottomContent.minIntrinsicHeight(width)
        val leftContent = measurables.first { it.layoutId == "left_content" }
        val rightContent = measurables.first { it.layoutId == "right_content" }
        // Example: height 2000, topPadding 40, bars 100 and 120, and contents 150 each give 1440;
        // with spacing 16 the board starts at 1424.
        val availableHeight = height - topPadding - topBar.height - topContentHeight - bottomContentHeight - bottomBar.height

        var chessboardSize = availableHeight - spacing
        if (chessboardSize < 0) {
            chessboardSize = 0
        }

        // The side columns share the width left beside the board; if that is too narrow, the board shrinks instead.
        val remainingWidth = width - chessboardSize
        var sideWidth = minSidePadding
        // Continuing with width 1080 and minSidePadding 24: 1080 minus 1424 is below 48, so the
        // board becomes 1032 and each side column stays 24.
        if (remainingWidth >= minSidePadding * 2) {
            sideWidth = remainingWidth / 2
        } else {
            chessboardSize = width - minSidePadding * 2
            if (chessboardSize < 0) {
                chessboardSize = 0
            }
        }
        val sideConstraints = Constraints(sideWidth, sideWidth, chessboardSize, chessboardSize)
        val leftPlaceable = leftContent.measure(sideConstraints)
        val rightPlaceable = rightContent.measure(sideConstraints)
        val chessboard = measurables.first { it.layoutId == "chessboard" }
            .measure(Constraints(chessboardSize, chessboardSize, chessboardSize, chessboardSize))
        val topContentPlaceable = topContent.measure(Constraints(chessboardSize, chessboardSize, topContentHeight, topContentHeight))
        val bottomContentPlaceable = bottomContent.measure(Constraints(chessboardSize, chessboardSize, bottomContentHeight, bottomContentHeight))
        // The bottom bar ends spacing above the layout's bottom. In the example the bottom bar
        // starts at 1864, the bottom content at 1714 and the board at 682.
        val bottomBarY = (height - spacing) - bottomBar.height
        var backgroundHeight = bottomBarY
        // In a long window the background stops at the top of the bottom bar; otherwise it fills
        // the full height.
        if (layoutConfig.isLong) {
            if (backgroundHeight < 0) {
                backgroundHeight = 0
            }
        } else {
            backgroundHeight = height
        }
        val background = measurables.first { it.layoutId == "background" }.measure(
            Constraints(width, width, backgroundHeight, backgroundHeight)
        )
        val bottomContentY = bottomBarY - bottomContentHeight
        val chessboardY = bottomContentY - chessboardSize
        return layout(
            width,
            height,
            placementBlock = ChessboardLayoutBlock(
                background,
                topBar,
                topPadding,
                topContentPlaceable,
                sideWidth,
                chessboardY - topContentHeight,
                leftPlaceable,
                chessboardY,
                chessboard,
                chessboardY,
                rightPlaceable,
                sideWidth + chessboardSize,
                bottomContentPlaceable,
                bottomContentY,
                bottomBar,
                bottomBarY,
            ),
        )
    }
}
