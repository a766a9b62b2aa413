/*
 * Composable that draws a board background and optional coordinate labels on a Canvas. It picks a
 * label size by device type and converts spacing values from Dp to pixels with the current
 * density. It then pre-measures the labels and hands everything to BoardCanvasDraw.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

internal object BoardRender {

    @Composable
    fun Board(
        geometry: BoardGeometry,
        theme: BoardTheme,
        modifier: Modifier,
        showLabels: Boolean = true,
    ) {
        val density = LocalDensity.current
        val windowConfiguration = rememberWindowConfiguration()
        // Phones get one size, and every other device type gets another.
        val labelFontSize = when (windowConfiguration.deviceType) {
            DeviceType.PHONE -> BoardColors.circleBorderSize
            else -> BoardColors.pieceOutlineSize
        }
        val labelInset = with(density) { labelFontSize.toPx() }
        val labelGap = with(density) { BoardColors.arrowWidth.toPx() }
        val labelBottomInset = with(density) { BoardColors.outlineWidth.toPx() }
        val labelStyle: TextStyle = remember(labelFontSize) { TextStyle(fontSize = labelFontSize) }
        val textMeasurer = rememberTextMeasurer()
        // Labels are re-measured only when the measurer or the style changes, and the style
        // follows the font size.
        val labels = remember(textMeasurer, labelStyle) { BoardLabels(textMeasurer, labelStyle) }

        // Keyed on every constructor argument, so Canvas keeps the same draw object across
        // recompositions until one of these inputs changes.
        val drawScope = remember(
            geometry, theme, showLabels, labels,
            labelInset, labelGap, labelBottomInset,
        ) {
            BoardCanvasDraw(
                geometry = geometry,
                theme = theme,
                showLabels = showLabels,
                labels = labels,
                labelInset = labelInset,
                labelGap = labelGap,
                labelBottomInset = labelBottomInset,
            )
        }
        Canvas(
            modifier = modifier,
            onDraw = drawScope,
        )
    }
}
