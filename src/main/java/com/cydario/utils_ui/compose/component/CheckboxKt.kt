/*
 * Draws a square checkbox on a Canvas whose stroke width animates from a thin outline up to the
 * full box size, and pairs it with a label in a clickable row. The labelled variant owns one
 * MutableInteractionSource and hands it to the inner box, so row clicks and box toggles feed the
 * same source that drives the box's ripple. Enabled state is enforced in the callbacks rather than
 * by disabling the inner toggle.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.material3.ripple
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.CydaRioColors
import com.cydario.utils_ui.compose.theme.CydaRioTypography
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.theme.enabledState

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource?,
    size: Dp = 24.dp,
    color: Color,
) {
    // Keying the transition on checked makes the stroke width animate whenever checked flips
    // instead of jumping.
    val transition = updateTransition(
        targetState = checked,
        label = "CheckboxTransition",
    )

    // The border grows from a thin outline to a fully filled box when checked
    val borderWidth = transition.animateDp {
        when (it) {
            false -> 2.dp
            true -> size
        }
    }

    val checkPainter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_mark_bold_check))

    // The clip sits after toggleable, so it shapes the Canvas drawing that follows it in the
    // chain, while the ripple radius matches the box size; the offscreen layer composites the
    // drawn content as a single unit.
    val contentModifier = modifier
        .size(size)
        .enabledState(true)
        .toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = ripple(radius = size),
            enabled = true,
            role = Role.Checkbox,
            onValueChange = { onCheckedChange(it) },
        )
        .clip(RoundedCornerShape(CornerRadii.small))
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)

    Canvas(modifier = contentModifier) {
        val borderWidthPx = borderWidth.value.toPx()
        drawRect(
            color = color,
            style = Stroke(width = borderWidthPx),
        )
        // The mark appears only once the animated stroke reaches half the shorter side; at the
        // default 24.dp that means past 12.dp, so it shows late while checking and vanishes early
        // while unchecking.
        if (borderWidthPx * 2 >= this@Canvas.size.minDimension) {
            with(checkPainter) {
                draw(size = this@Canvas.size)
            }
        }
    }
}

@Composable
fun CheckboxWithText(
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = CydaRioColors.onSurface,
    textColor: Color = CydaRioColors.text,
) {
    // Remembered so the one source survives recomposition and is shared by the row and the inner
    // checkbox.
    val interactionSource = remember { MutableInteractionSource() }
    // The row's click has no indication of its own; its presses reach the inner checkbox's ripple
    // through the shared source. A tap anywhere on the row sends the negation of the current
    // checked value.
    val contentModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Checkbox,
            onClick = { onCheckedChange(!checked) },
        )

    Row(
        modifier = contentModifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner toggle is always enabled, so this guard is what drops its changes when enabled
        // is false.
        Checkbox(
            checked = checked,
            onCheckedChange = { if (enabled) onCheckedChange(it) },
            interactionSource = interactionSource,
            color = color,
        )
        // Only the label gets the caller's enabled state; the box always gets enabledState(true).
        ThemedText(
            modifier = Modifier.enabledState(enabled),
            text = text,
            color = textColor,
            style = CydaRioTypography.bodySmall,
        )
    }
}
