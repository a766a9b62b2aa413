/*
 * Paints an item's background in a draw scope, choosing its colours and overlay from the item's
 * purchase state.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.cydario.avatar.model.PurchaseState
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Dimensions
import com.cydario.utils_ui.compose.theme.Paddings

/**
 * Draws a rounded background that reaches past the bounds on every side,
 * plus an overlay over the whole area when the item is selected.
 */
internal fun DrawScope.drawItemBackground(state: PurchaseState) {
    // Selected means an owned item flagged selected or a purchasable item in its Selected state;
    // every other state gets the plain background.
    val isSelected = (state is PurchaseState.Owned && state.isSelected) ||
        state is PurchaseState.Purchasable.Selected
    // The outset is in pixels; for example, 4 px on a 100×100 area draws a 108×108 rectangle
    // starting at (-4, -4).
    val outset = Paddings.extraSmall.roundToPx()
    val color = when (isSelected) {
        true -> ColorScheme.itemSelected
        false -> ColorScheme.itemBackground
    }
    drawRoundRect(
        color = color,
        topLeft = Offset(-outset.toFloat(), -outset.toFloat()),
        size = Size(size.width + outset * 2, size.height + outset * 2),
        cornerRadius = CornerRadius(26.dp.toPx(), 26.dp.toPx()),
    )
    // The overlay uses the draw area's own size without the outset, with the theme's corner radius
    // instead of 26 dp.
    if (isSelected) {
        drawRoundRect(
            color = ColorScheme.selectionOverlay,
            cornerRadius = CornerRadius(Dimensions.cornerRadius.toPx(), Dimensions.cornerRadius.toPx()),
        )
    }
}
