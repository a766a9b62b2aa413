/*
 * A placement callback that places one Placeable at the centre of a square whose side is
 * maxDimension.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.ui.layout.Placeable

class CenterPlacementBlock(
    val placeable: Placeable,
    val maxDimension: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Integer division rounds down, so width 5 in a square of 10 gives offset 2.
        val horizontalOffset = (maxDimension - placeable.width) / 2
        val verticalOffset = (maxDimension - placeable.height) / 2

        with(scope) {
            placeable.placeRelative(horizontalOffset, verticalOffset)
        }
    }
}
