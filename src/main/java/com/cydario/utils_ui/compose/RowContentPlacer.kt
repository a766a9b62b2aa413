/*
 * Places each placeable at the x with the same index in xPositions and at a y found by aligning
 * its height within crossSize, and placeRelative mirrors x in right-to-left layouts.
 */
package com.cydario.utils_ui.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

class RowContentPlacer(
    private val placeables: ArrayList<Placeable>,
    private val alignment: Alignment.Vertical,
    private val crossSize: Int,
    private val xPositions: IntArray,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            val y = alignment.align(placeable.height, crossSize)
            with(scope) { placeable.placeRelative(xPositions[index], y) }
        }
    }
}
