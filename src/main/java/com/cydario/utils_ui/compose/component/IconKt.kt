/*
 * Shows a painter as a fixed-size image that can be tinted and made clickable with a ripple of
 * bounded radius.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.Sizing

/**
 * By default the ripple radius is two thirds of size, so a 24.dp icon gets a 16.dp ripple.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = Sizing.template,
    tint: Color = Color.Unspecified,
    rippleRadius: Dp = size * 2 / 3,
    onClick: (() -> Unit)? = null,
) {
    // Without onClick no clickable modifier is added, so the image takes no clicks and shows no
    // ripple.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = null,
            indication = ripple(radius = rippleRadius),
            onClick = onClick,
        )
    } else {
        Modifier
    }

    // Color.Unspecified means no color filter, leaving the painter's own colors.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.size(size).then(clickModifier),
        colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null,
    )
}
