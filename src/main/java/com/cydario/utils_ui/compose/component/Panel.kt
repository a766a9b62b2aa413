/*
 * Builds a full-width Box on the panel colour that holds the caller's content.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.PanelColor

/**
 * A full-width bar on the panel background that holds [content].
 */
@Composable
fun Panel(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so padding passed in still narrows it. The
    // background follows the fill and so covers the full resulting width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(PanelColor),
        content = content,
    )
}
