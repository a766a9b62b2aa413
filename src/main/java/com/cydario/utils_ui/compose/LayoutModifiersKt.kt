package com.cydario.utils_ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions

@Composable
fun Modifier.safeAreaPadding(): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    val safeArea = WindowInsets.systemBars.asPaddingValues()

    return this.padding(
        start = safeArea.calculateStartPadding(layoutDirection),
        end = safeArea.calculateEndPadding(layoutDirection)
    )
}

// Pads the top by the top inset of the system bars.
@Composable
fun Modifier.verticalInsetPadding(): Modifier {
    val safeArea = WindowInsets.systemBars.asPaddingValues()

    return this.windowInsetsPadding(
        WindowInsets(top = safeArea.calculateTopPadding())
    )
}

@Composable
fun Modifier.contentPadding(): Modifier {
    val safeArea = WindowInsets.navigationBars.asPaddingValues()

    return this.windowInsetsPadding(
        WindowInsets(bottom = safeArea.calculateBottomPadding())
    )
}

// Pads both sides by the larger of the start and end system bar insets.
@Composable
fun Modifier.cardPadding(): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    val safeArea = WindowInsets.systemBars.asPaddingValues()
    val start = safeArea.calculateStartPadding(layoutDirection)
    val end = safeArea.calculateEndPadding(layoutDirection)
    return this.padding(horizontal = start.coerceAtLeast(end))
}

// A full-width bar of the given color, as tall as the top system bar inset.
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color
) {
    val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(topPadding)
            .background(color)
    )
}

// A vertical line of the given color and thickness (0.dp: one pixel), as tall as the modifier lets it:
// a separator between texts in a row.
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp,
    color: Color
) {
    Canvas(modifier.fillMaxHeight().width(thickness)) {
        val x = thickness.toPx() / 2
        drawLine(color, Offset(x, 0f), Offset(x, size.height), strokeWidth = thickness.toPx())
    }
}

// Keeps a dialog's panel clear of the system bars of its window.
@Composable
fun Modifier.dialogWindowPadding(): Modifier = this.padding(WindowInsets.systemBars.asPaddingValues())

// Keeps content clear of the system bars.
@Composable
fun Modifier.systemBarsInsetPadding(): Modifier = this.windowInsetsPadding(WindowInsets.systemBars)

// Keeps content clear of the keyboard.
fun Modifier.imeInsetPadding(): Modifier = this.imePadding()

/**
 * A full-width band in [color]; a null [height] makes it as tall as the status bar, so it colours
 * the area behind it.
 */
@Composable
fun ColoredSpacer(height: Dp? = null, color: Color) {
    val sized = if (height == null) Modifier.windowInsetsTopHeight(WindowInsets.statusBars) else Modifier.height(height)
    Spacer(modifier = Modifier.fillMaxWidth().then(sized).background(color))
}

// Keeps content off the left and right screen edges.
fun Modifier.horizontalScreenPadding(): Modifier = this.padding(horizontal = AppTheme.screenHorizontalPadding)

// Keeps content above the navigation bar and off the bottom screen edge.
fun Modifier.bottomScreenPadding(): Modifier =
    this.navigationBarsPadding().padding(bottom = AppTheme.screenVerticalPadding)

/** Keeps content no wider than the theme's maximum content width, as on tablets. */
fun Modifier.limitContentWidth(): Modifier = this.widthIn(max = LayoutDimensions.maxContentWidth)

// The same width limit, under the name the challenge card calls.
fun Modifier.adaptiveWidth(): Modifier = limitContentWidth()

// Keeps content clear of the system bars and cutouts at the sides of the window.
@Composable
fun Modifier.adaptiveLayout(): Modifier = this.cardPadding()
