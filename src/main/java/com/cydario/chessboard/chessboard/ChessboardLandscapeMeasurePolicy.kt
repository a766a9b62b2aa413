/*
 * Lays a square chessboard beside side content for landscape windows, filling the incoming maximum
 * width and height. The measure step splits the width between board and side content, measures
 * both at the board's height, and hands the placeables to SideContentPlacementBlock to put the
 * board on the left and the side content on the right.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowConfiguration

internal class ChessboardLandscapeMeasurePolicy(
    val horizontalMargin: Int,
    val minSideWidth: Int,
    val screenInfo: WindowConfiguration,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val availableWidth = constraints.maxWidth - horizontalMargin
        // Yields the board side and the side-content width. Example with maxWidth 2000, maxHeight
        // 1000, horizontalMargin 40 and minSideWidth 600: the surplus 1000 is not below 600, so
        // the board is 1000 and the side content 960. On a non-phone 1400x1000 the surplus 400 is
        // below 600, giving a board of 1360 - 600 = 760 and side content of 600. A phone splits
        // the width in half instead.
        val (boardWidth, chessboardMaxWidth) = when {
            constraints.maxWidth - constraints.maxHeight < minSideWidth && screenInfo.deviceType == DeviceType.PHONE -> {
                (constraints.maxWidth / 2) to (constraints.maxWidth / 2)
            }
            constraints.maxWidth - constraints.maxHeight < minSideWidth -> {
                (availableWidth - minSideWidth).coerceAtLeast(0) to minSideWidth
            }
            else -> {
                constraints.maxHeight to (availableWidth - constraints.maxHeight)
            }
        }

        // first throws NoSuchElementException if no child has this layoutId, and the board is
        // forced square.
        val chessboardPlaceable = measurables.first { it.layoutId == "chessboard" }.measure(
            Constraints(
                minWidth = boardWidth,
                maxWidth = boardWidth,
                minHeight = boardWidth,
                maxHeight = boardWidth,
            )
        )
        val sideContentPlaceable = measurables.first { it.layoutId == "sideContent" }.measure(
            Constraints(
                minWidth = chessboardMaxWidth,
                maxWidth = chessboardMaxWidth,
                minHeight = boardWidth,
                maxHeight = boardWidth,
            )
        )

        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = SideContentPlacementBlock(
                chessboardPlaceable,
                constraints,
                sideContentPlaceable,
                chessboardMaxWidth,
            ),
        )
    }
}
