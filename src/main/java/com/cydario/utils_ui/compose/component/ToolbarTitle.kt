package com.cydario.utils_ui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.RowScope
import com.cydario.utils_ui.compose.theme.title2

/** Toolbar content showing [title] on a single centered line, ellipsized when too long. */
fun ToolbarTitle(title: String): @Composable RowScope.() -> Unit = {
    ThemedText(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle.title2.copy(textAlign = TextAlign.Center)
    )
}
