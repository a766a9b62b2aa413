/*
 * Builds one themed card row. The caller's modifier comes first, then the surface fill and
 * withShape with the same shape, then the theme's content padding. The children are spaced by the
 * theme's item spacing and aligned as the caller asks.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.theme.withShape

/** A card on the surface colour, clipped to [shape], that lays its content out in a row. */
@Composable
fun ContentCard(
    modifier: Modifier,
    shape: Shape,
    verticalAlignment: Alignment.Vertical,
    content: @Composable RowScope.() -> Unit,
) {
    // The order matters: background comes before padding, so the fill covers the padded area as
    // well. Putting padding first would leave an unpainted margin around the card.
    Row(
        modifier = modifier
            .background(Color.surface, shape)
            .withShape(shape)
            .padding(AppTheme.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
        verticalAlignment = verticalAlignment,
        content = content,
    )
}
