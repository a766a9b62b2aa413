/*
 * Draws a toggle switch: a 52x32dp rounded track painted in drawWithContent, with a 32dp white
 * thumb that slides between its ends. The outer box and the thumb both send the flipped value
 * through onCheckedChange and share one interaction source. The box shows no ripple, while the
 * thumb shows an unbounded one. The thumb position is an animated bias, so changing checked moves
 * the thumb smoothly instead of jumping.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.switchOutlineChecked
import com.cydario.utils_ui.compose.theme.switchOutlineUnchecked
import com.cydario.utils_ui.compose.theme.switchTrackChecked
import com.cydario.utils_ui.compose.theme.switchTrackUnchecked
import com.cydario.utils_ui.compose.theme.withEnabledAlpha

/**
 * Toggle switch control.
 *
 * @param enabled Indicates whether the switch is enabled.
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
) {
    // Track and outline colors switch at once on checked; only the thumb position is animated.
    val trackColor = if (!checked) switchTrackUnchecked else switchTrackChecked
    val outlineColor = if (!checked) switchOutlineUnchecked else switchOutlineChecked

    // Horizontal bias of the thumb inside the track
    val switchThumbAlignment by animateFloatAsState(
        targetValue = if (!checked) -0.95f else 0.95f,
        label = "switchThumbTransition",
    )
    // wrapContentSize before requiredSize centers the fixed 52x32dp track in whatever space the
    // caller gives, instead of stretching it.
    Box(
        modifier = modifier
            .withEnabledAlpha(enabled)
            .wrapContentSize(Alignment.Center)
            .requiredSize(width = 52.dp, height = 32.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onClick = { onCheckedChange(!checked) },
            )
            .drawWithContent {
                // Half the height gives fully round ends: a 32dp tall track gets a 16dp radius.
                val cornerRadius = CornerRadius(size.height / 2)
                drawRoundRect(color = trackColor, cornerRadius = cornerRadius)
                // The 1dp outline is stroked over the fill, and drawContent afterwards puts the
                // thumb on top of both.
                drawRoundRect(
                    color = outlineColor,
                    cornerRadius = cornerRadius,
                    style = Stroke(width = 1.dp.toPx()),
                )
                drawContent()
            },
    ) {
        // With 20dp of free width (52 minus 32), bias -0.95 places the thumb 0.5dp from the left
        // and 0.95 places it at 19.5dp, leaving a small gap at each end.
        Canvas(
            modifier = Modifier
                .size(32.dp)
                .align(BiasAlignment(horizontalBias = switchThumbAlignment, verticalBias = 0f))
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = rippleIndication(bounded = false, radius = 24.dp),
                    enabled = enabled,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                )
                .shadow(elevation = 32.dp, shape = CircleShape),
        ) {
            // Fills the 32dp canvas with a white disc; the elevation shadow comes from the shadow
            // modifier ahead of it.
            drawCircle(color = Color.White)
        }
    }
}
