package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Moves an item of CenteredItemSize so that its centre lands on the given point.
internal fun topStartCenterOffset(center: Offset): Density.() -> IntOffset = {
    val halfSize = CenteredItemSize.toPx() / 2f
    IntOffset((center.x - halfSize).roundToInt(), (center.y - halfSize).roundToInt())
}
