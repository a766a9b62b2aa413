/*
 * Keeps two composable row-content lambdas as object properties, created once when the object is
 * first used. One draws the tinted search icon that the learn top bar's search pill shows. The
 * other is an empty body that draws nothing.
 */
package com.cydario.learn

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Spacing

internal object ComposeLambdaAdapter {
    // Search icon shown inside the search pill.
    val searchPillContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_tool_search),
            contentDescription = stringResource(R.string.search),
            tint = Palette.colorCapI,
            size = Spacing.large,
        )
    }

    // Swipe-to-dismiss box without any content.
    val emptySwipeToDismissContent: @Composable RowScope.() -> Unit = {}
}
