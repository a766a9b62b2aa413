/*
 * Supplies a draw callback for Compose: when invoked with a ContentDrawScope, it paints two
 * rounded rectangles the size of the scope, both sharing one corner radius, and then draws the
 * content over them.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.cydario.utils_ui.compose.theme.space8
import com.cydario.utils_ui.compose.theme.thinWidth

/** Draws a rounded outline in [primaryColor] and a rounded fill in [secondaryColor] behind the content. */
class BorderDrawer(
    val primaryColor: Color,
    val secondaryColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(receiver: ContentDrawScope) {
        with(receiver) {
            // The radius comes from the theme's space8 dimension, converted to pixels with the
            // scope's density so the outline and the fill curve alike.
            val cornerRadius = CornerRadius(space8.toPx(), space8.toPx())

            drawRoundRect(
                primaryColor,
                cornerRadius = cornerRadius,
                style = Stroke(width = thinWidth.toPx())
            )

            drawRoundRect(
                secondaryColor,
                cornerRadius = cornerRadius
            )

            // Called last so the content sits above both rectangles; without it the content would
            // not be drawn at all.
            drawContent()
        }
    }
}
