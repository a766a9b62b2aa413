/*
 * Lays out the chessboard screen in one of two layouts, each for a single orientation and each
 * built on a custom measure policy. In portrait, the top content, the board and the bottom content
 * go into a vertically scrolling container inset for the system bars. In landscape,
 * ChessboardPanel wraps a layout that puts the board beside a side column of fixed width. Each
 * layout reads the window orientation and throws if it is the wrong one, so callers must pick the
 * layout by orientation.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.displayCutoutPadding as displayCutoutInsetsPadding
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarsInsetsPadding
import androidx.compose.foundation.layout.statusBarsPadding as statusBarsInsetsPadding
import com.cydario.utils_ui.compose.theme.primarySpacing
import com.cydario.utils_ui.compose.theme.secondarySpacing
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * The three children carry the layout ids topContent, chessboard and bottomContent, in that order,
 * so the measure policy can tell them apart.
 */
@Composable
fun ChessboardPortraitLayout(
    modifier: Modifier,
    topContent: @Composable BoxScope.() -> Unit,
    boardContent: @Composable BoxScope.() -> Unit,
    bottomContent: @Composable BoxScope.() -> Unit,
) {
    val windowConfiguration = rememberWindowConfiguration()
    // Only LANDSCAPE is rejected, so any other orientation value passes this check.
    if (windowConfiguration.orientation == WindowOrientation.LANDSCAPE) {
        throw UnsupportedOperationException("The ChessboardPortraitLayout should only be used for the portrait orientation")
    }
    // Spacing is rounded to whole pixels at the current density, so 16.dp at density 2.0 gives 32
    // px. The policy is only rebuilt when this pixel value changes.
    val spacingPx = with(LocalDensity.current) { primarySpacing.roundToPx() }
    // Scroll comes before the padding and insets in the modifier chain, so they sit inside the
    // scrolled content and move with it.
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("topContent"),
            ) {
                topContent()
            }
            Box(
                modifier = Modifier.layoutId("chessboard"),
            ) {
                boardContent()
            }
            Box(
                modifier = Modifier.layoutId("bottomContent"),
            ) {
                bottomContent()
            }
        },
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = primarySpacing, bottom = secondarySpacing)
            .statusBarsInsetsPadding()
            .navigationBarsInsetsPadding(),
        measurePolicy = remember(spacingPx) { ChessboardPortraitMeasurePolicy(spacingPx) },
    )
}

/**
 * By default the side column is 320.dp wide and set apart from the board by primarySpacing.
 */
@Composable
fun ChessboardPanel(
    modifier: Modifier,
    onClick: () -> Unit = {},
    boardContent: @Composable BoxScope.() -> Unit,
    contentPadding: PaddingValues = PaddingValues(
        start = primarySpacing,
        top = secondarySpacing,
        end = primarySpacing,
        bottom = secondarySpacing,
    ),
    horizontalSpacing: Dp = primarySpacing,
    sideWidth: Dp = 320.dp,
    sideContent: @Composable BoxScope.() -> Unit,
) {
    // With a null interaction source and indication, a click anywhere in the panel calls onClick
    // without a ripple. contentPadding is applied before the bar and cutout insets, so the two add
    // up.
    Box(
        modifier = modifier
            .clickable(interactionSource = null, indication = null, onClick = onClick)
            .padding(contentPadding)
            .statusBarsInsetsPadding()
            .navigationBarsInsetsPadding()
            .displayCutoutInsetsPadding()
    ) {
        ChessboardLandscapeLayout(
            boardContent = boardContent,
            sideWidth = sideWidth,
            horizontalSpacing = horizontalSpacing,
            sideContent = sideContent,
        )
    }
}

/**
 * Only PORTRAIT is rejected here. The layout fills the available width.
 */
@Composable
private fun ChessboardLandscapeLayout(
    boardContent: @Composable BoxScope.() -> Unit,
    sideWidth: Dp,
    horizontalSpacing: Dp = primarySpacing,
    sideContent: @Composable BoxScope.() -> Unit,
) {
    val windowConfiguration = rememberWindowConfiguration()
    if (windowConfiguration.orientation == WindowOrientation.PORTRAIT) {
        throw UnsupportedOperationException("The ChessboardLandscapeLayout should only be used for the landscape orientation")
    }
    val density = LocalDensity.current
    // The remember keys match the constructor arguments, so the policy is rebuilt when either
    // pixel width or the window configuration changes.
    val sideWidthPx = with(density) { sideWidth.roundToPx() }
    val horizontalSpacingPx = with(density) { horizontalSpacing.roundToPx() }
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("chessboard"),
            ) {
                boardContent()
            }
            Box(
                modifier = Modifier.layoutId("sideContent"),
            ) {
                sideContent()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = remember(horizontalSpacingPx, sideWidthPx, windowConfiguration) {
            ChessboardLandscapeMeasurePolicy(horizontalSpacingPx, sideWidthPx, windowConfiguration)
        },
    )
}
