/*
 * Both functions build composable lambdas for other layouts' slots instead of drawing anything
 * themselves. CloseToolbarAction gives a row-scoped 32dp white cross icon that calls onClose.
 * HomeSlotContent gives a box-scoped lambda that only calls content.
 */
package com.cydario.lessons.presentation.home.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

fun CloseToolbarAction(
    onClose: () -> Unit,
): @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_mark_bold_cross),
        null,
        size = 32.dp,
        tint = colorResource(R.color.white),
        onClick = onClose,
    )
}

// Renders the given content inside the chessboard portrait layout
fun HomeSlotContent(
    content: @Composable () -> Unit,
): @Composable BoxScope.() -> Unit = {
    content()
}
