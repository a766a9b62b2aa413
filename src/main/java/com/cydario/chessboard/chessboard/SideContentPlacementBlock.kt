/*
 * Places a landscape board at x = 0 and side content at maxWidth - sideContentGap, each centred
 * vertically. ChessboardLandscapeMeasurePolicy passes the side-content width as the gap, so the
 * side content ends at the right edge.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class SideContentPlacementBlock(
    val chessboardPlaceable: Placeable,
    val constraints: Constraints,
    val sideContentPlaceable: Placeable,
    val sideContentGap: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            chessboardPlaceable.place(0, (constraints.maxHeight - chessboardPlaceable.height) / 2)
            sideContentPlaceable.place(
                constraints.maxWidth - sideContentGap,
                (constraints.maxHeight - sideContentPlaceable.height) / 2,
                0f,
            )
        }
    }
}
