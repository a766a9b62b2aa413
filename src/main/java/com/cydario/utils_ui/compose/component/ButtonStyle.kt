package com.cydario.utils_ui.compose.component

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.bodySmallBold
import com.cydario.utils_ui.compose.theme.captionBold

/** Colour set of a button (see colors in ButtonKt). */
enum class ButtonStyle { PRIMARY, SECONDARY, SECONDARY_ON_LIGHT, GOOGLE }

/** Small buttons get the light shadows, large ones the deep ones (ButtonSurface). */
enum class ButtonSizeClass { S, L }

/** Whether a pointer is down on a control; drives the sinking and shrinking animations. */
enum class PressState { IDLE, PRESSED }

/**
 * Button dimensions. depth is how far the face sits above its lip and sinks when pressed.
 */
enum class ButtonSize(
    val height: Dp,
    val depth: Dp,
    val horizontalPadding: Dp,
    val iconSize: Dp,
    val cornerRadius: Dp,
    val sizeClass: ButtonSizeClass,
) {
    Compact(32.dp, 2.dp, 12.dp, 16.dp, 8.dp, ButtonSizeClass.S),
    Regular(40.dp, 3.dp, 16.dp, 20.dp, 10.dp, ButtonSizeClass.S),
    Default(48.dp, 4.dp, 12.dp, 24.dp, 12.dp, ButtonSizeClass.L);

    val textStyle: TextStyle
        get() = when (this) {
            Compact -> TextStyle.captionBold
            Regular -> TextStyle.bodySmallBold
            Default -> TextStyle.bodyBold
        }
}

/** Place of an item in the bottom bar; the outer items lean outwards when selected. */
enum class BarItemPosition { LEFT, CENTER, RIGHT }
