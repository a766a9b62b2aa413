/*
 * Shows the vs drawable through PainterIcon, with a localised description and a palette colour
 * override. The JvmName makes Java callers see this file's functions under VsIcons.
 */
@file:JvmName("VsIcons")

package com.cydario.utils_ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.PainterIcon
import com.cydario.utils_ui.compose.theme.Palette

/** The "versus" mark, [size] tall, between two players. */
@Composable
fun VsIcon(modifier: Modifier = Modifier, size: Dp = 70.dp) {
    // The width is Dp.Unspecified and only the height is set, so PainterIcon decides the width.
    // With the default size the mark is 70 dp tall.
    PainterIcon(
        painter = painterResource(R.drawable.ic_vs),
        modifier = modifier,
        iconSize = DpSize(Dp.Unspecified, size),
        contentDescription = stringResource(R.string.vs),
        iconColorOverride = Palette.colorCapW,
    )
}
