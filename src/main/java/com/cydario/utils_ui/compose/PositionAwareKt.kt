/*
 * Reports where a layout sits in the window and how big it is. onPositionAndSize wraps the two
 * callbacks in a PositionAndSizeListener and attaches it with onGloballyPositioned.
 * PositionAwareBox reads the density from the composition and applies this modifier to a Box that
 * fills its parent.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset

/**
 * Both callbacks fire on every global positioning pass, even if only one of the two values
 * changed, so they should tolerate repeated equal values.
 */
fun Modifier.onPositionAndSize(
    density: Density,
    onPositionChanged: (IntOffset) -> Unit,
    onSizeChanged: (DpSize) -> Unit,
): Modifier {
    return onGloballyPositioned(
        PositionAndSizeListener(density, onPositionChanged, onSizeChanged)
    )
}

@Composable
fun PositionAwareBox(
    modifier: Modifier = Modifier,
    onPositionChanged: (IntOffset) -> Unit,
    onSizeChanged: (DpSize) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Read here because LocalDensity is only available inside a composable, while the modifier
    // takes density as a plain value.
    val density = LocalDensity.current
    // fillMaxSize comes after the caller's modifier, so the Box always takes all space allowed,
    // and the reported size is that space rather than the content's size.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onPositionAndSize(
                density = density,
                onPositionChanged = onPositionChanged,
                onSizeChanged = onSizeChanged
            ),
        content = content
    )
}
