/*
 * Turns layout coordinates into two callbacks. Each call reports the window position in whole
 * pixels first, then the size in dp using the given density. PositionAwareKt passes it to
 * onGloballyPositioned, so it runs after each global layout pass.
 */
package com.cydario.utils_ui.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset

class PositionAndSizeListener(
    private val density: Density,
    private val onPositionChanged: (IntOffset) -> Unit,
    private val onSizeChanged: (DpSize) -> Unit,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val offsetPacked = layoutCoordinates.positionInWindow()
        val sizePacked = layoutCoordinates.size

        onPositionChanged(
            IntOffset(
                x = offsetPacked.x.toInt(),
                y = offsetPacked.y.toInt()
            )
        )

        // Density is needed for the pixel-to-dp step: 300 px at density 2 gives 150 dp.
        with(density) {
            onSizeChanged(DpSize(sizePacked.width.toDp(), sizePacked.height.toDp()))
        }
    }
}
