/*
 * Places three placeables top to bottom: topContentPlaceable at the origin, bottomContentPlaceable
 * horizontally centred one spacing below topContentOffset, and barPlaceable at x = 0 one spacing
 * below that.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class StackedContentPlacementBlock(
    val topContentPlaceable: Placeable,
    val bottomContentPlaceable: Placeable,
    val constraints: Constraints,
    val topContentOffset: Int,
    val spacing: Int,
    val barPlaceable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            topContentPlaceable.place(0, 0)

            // Example: with topContentOffset 300 and spacing 16, the middle item sits at y = 316.
            val offset = topContentOffset + spacing

            bottomContentPlaceable.place((constraints.maxWidth - bottomContentPlaceable.width) / 2, offset, 0f)

            barPlaceable.place(
                0,
                offset + bottomContentPlaceable.height + spacing,
                0f,
            )
        }
    }
}
