/*
 * Lays out caller content in a Row inside a full-width, padded, pressable background Box, which
 * centres the row and keeps it within the theme's content width range. The ContainerStyle
 * decoration is applied only while enabled is true; the background colour, the pressable modifier
 * and the padding apply either way.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cydario.utils_ui.compose.pressable
import com.cydario.utils_ui.compose.theme.ContainerStyle
import com.cydario.utils_ui.compose.theme.ContentHorizontalPadding
import com.cydario.utils_ui.compose.theme.ContentMaxWidth
import com.cydario.utils_ui.compose.theme.ContentMinWidth

import com.cydario.utils_ui.compose.theme.highlight

@Composable
fun StyledContainer(
    modifier: Modifier = Modifier,
    style: PaddingValues = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 8.dp),
    color: Color = Color.highlight,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Decoration and background come before padding, so the padding insets the content but not the
    // coloured area.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .then(if (enabled) ContainerStyle.decoration else Modifier)
            .background(color)
            .pressable()
            .padding(style),
        contentAlignment = Alignment.Center,
    ) {
        // widthIn caps fillMaxWidth, so on wide screens the row stops at ContentMaxWidth and the
        // outer Box centres it.
        Row(
            modifier = Modifier
                .widthIn(min = ContentMinWidth, max = ContentMaxWidth)
                .fillMaxWidth(1f)
                .padding(horizontal = ContentHorizontalPadding),
            horizontalArrangement = horizontalArrangement,
        ) {
            content()
        }
    }
}
