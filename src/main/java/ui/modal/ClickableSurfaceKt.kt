/*
 * Builds a clipped, clickable Column whose look and behaviour come from its arguments. The
 * modifiers are gathered into a list in a fixed order: clip, background and click handling first,
 * then an optional border, a hand hover icon when enabled, and padding last. The list is folded
 * into one chain, which is appended after the caller's modifier. The content runs with
 * LocalContentColor set to contentColor.
 */
package ui.modal

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    color: Color = Color.Transparent,
    contentColor: Color = LocalContentColor.current,
    contentPadding: PaddingValues,
    borderColor: Color = Color.Transparent,
    borderWidth: Dp = 0.dp,
    modifier: Modifier,
    role: Role = Role.Button,
    indication: Indication?,
    interactionSource: MutableInteractionSource?,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit
) {
    // The order of this list is the order of the final chain, and each earlier entry wraps the
    // ones after it.
    val modifiers = ArrayList<Modifier>()
    // Clipping before background and clickable keeps both the fill and the press indication inside
    // the shape.
    modifiers.add(
        Modifier
            .clip(shape)
            .background(color)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                role = role,
                onClick = onClick
            )
    )
    // The border is only drawn when it has a width and a specified color
    if (borderWidth > 0.dp && borderColor != Color.Unspecified) {
        modifiers.add(Modifier.border(borderWidth, borderColor, shape))
    }
    // Disabled surfaces keep the default pointer icon.
    if (enabled) {
        modifiers.add(Modifier.pointerHoverIcon(PointerIcon.Hand))
    }
    // Because padding is added last, it insets the content inside the border and the clickable
    // area instead of shrinking them.
    modifiers.add(Modifier.padding(contentPadding))

    // The fold starts from the empty Modifier and appends entries in list order, so [click,
    // border, padding] becomes Modifier.then(click).then(border).then(padding).
    var combined: Modifier = Modifier
    for (item in modifiers) {
        combined = combined.then(item)
    }

    // The caller's modifier comes first, so its size and outer spacing apply outside the clip and
    // the click area.
    Column(
        modifier = modifier.then(combined),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}
