/*
 * Draws a fixed-height pill whose one rounded shape drives the shadow and the background fill.
 * When a click handler exists, the same shape also clips the ripple, so all three share the same
 * corners. Children sit in a row centered both ways, with theme spacing between them.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.surfaceBackground
import com.cydario.utils_ui.compose.theme.surfaceContentSpacing
import com.cydario.utils_ui.compose.theme.surfaceCornerRadius
import com.cydario.utils_ui.compose.theme.surfacePaddingHorizontal
import com.cydario.utils_ui.compose.theme.surfacePaddingVertical
import com.cydario.utils_ui.dropShadow

/**
 * Rounded, shadowed surface that lays out [content] in a row.
 * It becomes clickable when [onClick] is set.
 */
@Composable
fun Pill(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = surfacePaddingHorizontal,
        vertical = surfacePaddingVertical,
    ),
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(surfaceCornerRadius)
    // Without onClick no clickable is added, so the pill takes no clicks and is not exposed as
    // clickable.
    val clickModifier = if (onClick != null) {
        // Clipping before clickable keeps the ripple inside the rounded corners instead of a
        // rectangle.
        Modifier
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = rippleIndication(),
                onClick = onClick,
            )
    } else {
        Modifier
    }
    // The click modifier comes after the background and before the padding, so the touch and
    // ripple area covers the whole pill, padding included.
    Row(
        modifier = modifier
            .height(40.dp)
            .dropShadow(shape)
            .background(color = Color.surfaceBackground, shape = shape)
            .then(clickModifier)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(surfaceContentSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
