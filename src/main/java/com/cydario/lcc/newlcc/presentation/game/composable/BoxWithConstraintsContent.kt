/*
 * Builds the content lambda for a BoxWithConstraints: a themed chessboard clipped from the left by
 * an animated edge, with the VS icon centered over it. The three float states are read only inside
 * draw and graphics-layer blocks, so animating them updates drawing without recomposing the box.
 * The board appears only once renderState holds a theme, while the icon is always drawn.
 */
package com.cydario.lcc.newlcc.presentation.game.composable

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.compose.renderBoardWithBackground
import com.cydario.utils_ui.compose.VsIcon

/**
 * Board clipped from the left by [drawScaleState] with the VS icon centered on top of it.
 */
internal fun boxWithConstraintsContent(
    iconAlphaState: State<Float>,
    iconScaleState: State<Float>,
    renderState: MutableState<BoardTheme?>,
    drawScaleState: State<Float>,
    variant: GenericVariant,
    enabled: Boolean,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val board = constraints.maxWidth

    renderState.value?.let { theme ->
        val chessboardModifier = Modifier.fillMaxSize(1f).drawWithContent {
            // The left clip edge is drawScaleState times the box's max width in pixels. For
            // example, 0.25 on a 1000 px box hides the leftmost 250 px, 0 shows the whole board
            // and 1 hides all of it.
            clipRect(left = drawScaleState.value * board) {
                this@drawWithContent.drawContent()
            }
        }
        // This is reached only when renderState is non-null, so a missing theme leaves just the
        // icon.
        renderBoardWithBackground(
            variant = variant,
            theme = theme,
            modifier = chessboardModifier,
            actionsAllowed = enabled,
            clickSoundEnabled = true,
        )
    }

    val iconModifier = Modifier.align(Alignment.Center)
        .graphicsLayer {
            // Alpha and scale come from states read inside the layer block, so their changes only
            // update the layer. Both axes use one scale, which keeps the icon's proportions.
            alpha = iconAlphaState.value
            scaleX = iconScaleState.value
            scaleY = iconScaleState.value
        }
    VsIcon(
        modifier = iconModifier,
        size = with(LocalDensity.current) { (constraints.maxWidth / 4).toDp() },
    )
}
