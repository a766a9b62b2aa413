package com.cydario.upgrademodal

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.Unit

/**
 * An arch shape used on top of the modal content.
 * 
 * Creates the arch by:
 * - Starting at the bottom-left corner at (0, height)
 * - Drawing a quadratic bezier curve to the bottom-right corner
 * - Placing the curve's control point above the top center, so the curve peaks at the top center
 * 
 * The resulting shape looks like a dome or arch.
 */
class UpgradeModalShape : (Path, Size, LayoutDirection) -> Unit {
    /**
     * The control point sits at -height so the curve peaks exactly at the top edge. With height
     * 24, the midpoint is 0.25·24 + 0.5·(-24) + 0.25·24 = 0.
     */
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        val height = size.height
        val width = size.width
        
        // Start at bottom-left
        path.moveTo(0f, height)
        
        // Draw curve to bottom-right with control point above the top-center
        path.quadraticTo(width / 2f, -height, width, height)
        
        // Close the shape
        path.close()
    }
}
