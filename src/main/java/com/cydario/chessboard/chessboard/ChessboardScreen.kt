/*
 * Builds a chess game screen from caller-supplied slots: a background, bars, optional side, top
 * and bottom content, and the board. Each slot is wrapped in a Box tagged with a layoutId and
 * emitted into a single Layout, whose placement is done by a measure policy built from pixel
 * values. Those values are system bar insets, plus spacing or size limits that default by device
 * type. ChessboardScreen is a fixed screen with left and right slots beside the board.
 * ChessboardScreenWithSizes drops the side slots and lets the whole layout scroll vertically.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.overlay
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * The spacing default comes from getBoardSpacing, so it follows the device type unless the caller
 * passes a value. The measure policy only ever sees this spacing after it is rounded to pixels.
 */
@Composable
fun ChessboardScreen(
    modifier: Modifier = Modifier,
    spacing: Dp = getBoardSpacing(),
    topBar: @Composable BoxScope.() -> Unit,
    topContent: @Composable BoxScope.() -> Unit = {},
    leftContent: @Composable BoxScope.() -> Unit,
    chessboard: @Composable BoxScope.() -> Unit,
    rightContent: @Composable BoxScope.() -> Unit,
    bottomContent: @Composable BoxScope.() -> Unit,
    bottomBar: @Composable BoxScope.() -> Unit,
    background: Painter,
    color: Color,
) {
    val windowConfiguration = rememberWindowConfiguration()
    val density = LocalDensity.current
    // Both insets are read in pixels for the current density. Only the bottom bar Box pads itself
    // for navigation bars here, and the top bar gets no status bar padding, so the raw top inset
    // is handed to the policy instead.
    val bottomInset = WindowInsets.systemBars.getBottom(density)
    val topInset = WindowInsets.systemBars.getTop(density)
    // The spacing is rounded to whole pixels using the current density; for example, 120.dp at
    // density 2.0 becomes 240 px.
    val spacingPx = with(density) {
        spacing.roundToPx()
    }

    // Each child carries a layoutId that a measure policy can read from its Measurable to tell the
    // slots apart. The children are emitted with the background first and the bottom bar last.
    Layout(
        modifier = modifier
            .fillMaxSize()
            .background(color),
        content = {
            showBoard(
                modifier = Modifier.layoutId("background"),
                background = background,
            )

            Box(
                modifier = Modifier.layoutId("top_bar"),
                contentAlignment = Alignment.TopStart,
            ) { topBar() }

            Box(
                modifier = Modifier.layoutId("top_content"),
                contentAlignment = Alignment.TopStart,
            ) { topContent() }

            Box(
                modifier = Modifier.layoutId("left_content"),
                contentAlignment = Alignment.TopStart,
            ) { leftContent() }

            Box(
                modifier = Modifier.layoutId("chessboard"),
                contentAlignment = Alignment.TopStart,
            ) { chessboard() }

            Box(
                modifier = Modifier.layoutId("right_content"),
                contentAlignment = Alignment.TopStart,
            ) { rightContent() }

            Box(
                modifier = Modifier.layoutId("bottom_content"),
                contentAlignment = Alignment.TopStart,
            ) { bottomContent() }

            Box(
                modifier = Modifier
                    .layoutId("bottom_bar")
                    .windowInsetsPadding(WindowInsets.navigationBars),
                contentAlignment = Alignment.TopStart,
            ) { bottomBar() }
        },
        measurePolicy = remember(bottomInset, topInset, spacingPx, windowConfiguration) {
            // The remember keys are every argument of the policy, so a new policy object is
            // created only when the insets, the spacing or the window configuration change.
            // Between those changes, the same instance is reused across recompositions.
            ChessboardMeasurePolicy(bottomInset, topInset, spacingPx, windowConfiguration)
        },
    )
}

/**
 * This variant has no side slots. Because verticalScroll is applied to the Layout, its measure
 * policy receives an unbounded maximum height and the content can grow taller than the screen.
 */
@Composable
fun ChessboardScreenWithSizes(
    modifier: Modifier = Modifier,
    maxTopBarWidth: Dp = when (rememberWindowConfiguration().deviceType) {
        // Both size defaults are chosen per device type when the function is called. They only
        // apply if the caller omits the parameter.
        DeviceType.PHONE -> 240.dp
        DeviceType.TABLET -> 280.dp
        DeviceType.LARGE_TABLET -> 360.dp
    },
    minBoardSize: Dp = when (rememberWindowConfiguration().deviceType) {
        DeviceType.PHONE -> 240.dp
        DeviceType.TABLET -> 360.dp
        DeviceType.LARGE_TABLET -> 480.dp
    },
    topBar: @Composable BoxScope.() -> Unit,
    topContent: @Composable BoxScope.() -> Unit,
    chessboard: @Composable BoxScope.() -> Unit,
    bottomContent: @Composable BoxScope.() -> Unit = {},
    bottomBar: @Composable BoxScope.() -> Unit,
    background: Painter = painterResource(R.drawable.bg_basic_game),
    color: Color = Color.overlay,
) {
    val density = LocalDensity.current
    val bottomInset = WindowInsets.systemBars.getBottom(density)
    val topInset = WindowInsets.systemBars.getTop(density)
    // The maximum top bar width and minimum board size are rounded to pixels in the same way as
    // the spacing in ChessboardScreen.
    val maxTopBarWidthPx = density.run {
        maxTopBarWidth.roundToPx()
    }
    val minBoardSizePx = density.run {
        minBoardSize.roundToPx()
    }

    // The background color is applied before verticalScroll, so it fills the fixed viewport rather
    // than moving with the scrolled content.
    Layout(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .verticalScroll(rememberScrollState()),
        content = {
            showBoard(
                modifier = Modifier.layoutId("background"),
                background = background,
            )

            Box(
                modifier = Modifier
                    .layoutId("top_bar")
                    .windowInsetsPadding(WindowInsets.statusBars),
                contentAlignment = Alignment.TopStart,
            ) { topBar() }

            Box(
                modifier = Modifier.layoutId("top_content"),
                contentAlignment = Alignment.TopStart,
            ) { topContent() }

            Box(
                modifier = Modifier.layoutId("chessboard"),
                contentAlignment = Alignment.TopStart,
            ) { chessboard() }

            Box(
                modifier = Modifier.layoutId("bottom_content"),
                contentAlignment = Alignment.TopStart,
            ) { bottomContent() }

            Box(
                modifier = Modifier
                    .layoutId("bottom_bar")
                    .windowInsetsPadding(WindowInsets.navigationBars),
                contentAlignment = Alignment.TopStart,
            ) { bottomBar() }
        },
        measurePolicy = remember(bottomInset, topInset, maxTopBarWidthPx, minBoardSizePx) {
            // Window configuration is not a remember key here because it only affects the
            // defaults, which are already folded into the two pixel sizes.
            ChessboardLayoutMeasurePolicy(bottomInset, topInset, maxTopBarWidthPx, minBoardSizePx)
        },
    )
}

/**
 * This is composable because it reads the window configuration. It supplies the default spacing
 * for ChessboardScreen, which grows with device size: 120, 200 or 280 dp.
 */
@Composable
fun getBoardSpacing(): Dp = when (rememberWindowConfiguration().deviceType) {
    DeviceType.PHONE -> 120.dp
    DeviceType.TABLET -> 200.dp
    DeviceType.LARGE_TABLET -> 280.dp
}
