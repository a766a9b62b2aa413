/*
 * Builds a clickable round image. The modifiers size it first, then clip it to a circle, then make
 * it clickable, after anything the caller passes.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/**
 * A round button of [size] whose icon fills the circle.
 */
@Composable
fun CircleIconButton(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp,
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the press indication is drawn inside the circle and not
    // across the square corners.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .clickable(onClick = onClick),
    )
}
