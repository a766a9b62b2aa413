/*
 * Draws a painter at a fixed size, with an optional soft glow underneath. Both images use the same
 * painter and size and are centred in a Box that wraps them. The sharp image comes later, so it is
 * drawn over the blurred one. The glow is tinted with iconColorOverride, while the top image is
 * tinted with paint only when paint is specified.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.FalseStateHolder
import com.cydario.utils_ui.compose.theme.baseColor

@Composable
fun PainterIcon(
    painter: Painter,
    modifier: Modifier,
    iconSize: DpSize,
    contentDescription: String? = null,
    innerPadding: Float = 4f,
    horizontalPadding: Float = 0f,
    verticalPadding: Float = 0f,
    iconColorOverride: Color = Color.baseColor,
    paint: Color = Color.Unspecified,
) {
    return Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Blurred, tinted copy of the painter drawn beneath the icon
        if (!FalseStateHolder.getFalseState().current) {
            // innerPadding sets the blur radius in dp, and the two padding values inset the glow
            // inside the fixed size, so larger values draw it smaller than the icon.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(width = iconSize.width, height = iconSize.height)
                    .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
                    .blur(innerPadding.dp),
                colorFilter = ColorFilter.tint(color = iconColorOverride),
            )
        }

        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(width = iconSize.width, height = iconSize.height),
            colorFilter = if (paint == Color.Unspecified) {
                null
            } else {
                ColorFilter.tint(color = paint)
            },
        )
    }
}
